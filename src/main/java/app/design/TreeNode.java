/*
 * A named tree whose nodes may each hold a Contour, with depth-first lookup by name and collection
 * of the leaf nodes.
 */
package app.design;

import java.util.ArrayList;

public class TreeNode {
	public String name;
	public ArrayList children;
	public Contour contour;

	public TreeNode() {
		children = new ArrayList();
	}

	/**
	 * Searches pre-order and returns the first match. Every visited node needs a non-null name,
	 * and a null s never matches.
	 */
	public TreeNode findByName(String s) {
		if (name.equals(s))
			return this;
		if (children != null && children.size() > 0)
			for (int i = 0; i < children.size(); i++) {
				TreeNode f = ((TreeNode) children.get(i)).findByName(s);
				if (f != null)
					return f;
			}
		return null;
	}

	/**
	 * A node without children is its own single leaf; leaves from several children come back in
	 * child order.
	 */
	public ArrayList leaves() {
		ArrayList list = new ArrayList();
		if (children == null || children.size() == 0) {
			list.add(this);
			return list;
		}
		for (TreeNode n : (ArrayList<TreeNode>) children) {
			list.addAll(n.leaves());
		}
		return list;
	}
}
