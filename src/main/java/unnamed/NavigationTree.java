package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The content server's navigation: its top-level nodes in their sort order.
 */
public class NavigationTree {

	public List<NavigationNode> nodes = new ArrayList<NavigationNode>();
}
