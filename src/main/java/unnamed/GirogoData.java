package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The user's girogo load contracts (their card ids), as loaded from the bank. */
public class GirogoData {

	public final List<String> contracts = new ArrayList<>();
}
