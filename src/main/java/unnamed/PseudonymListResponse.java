package unnamed;

import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to a transfer of the older transaction screens: the conversations it
 * touched, with their transfers.
 */
public class PseudonymListResponse extends ServerResponse {

	public final List<Pseudonym> pseudonyms = new ArrayList<>();

	public PseudonymListResponse(BaseResponse response) {
		super(response);
	}
}
