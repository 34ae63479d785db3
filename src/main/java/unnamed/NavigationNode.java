package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A top-level navigation entry: its id and label, its sections and their pages keyed by the
 * section id as decimal text.
 */
public class NavigationNode {

	public Integer id;
	public String label;
	public List<ContentSection> sections = new ArrayList<ContentSection>();
	public Map<String, List<ContentPage>> pagesBySection = new HashMap<String, List<ContentPage>>();
}
