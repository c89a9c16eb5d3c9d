package com.brivavan.engine.map.sprite;

/**
 * The roles of a map, singly linked through Role.next from start. A removed role keeps its next,
 * so a walk standing on it (for (r = start; r != null; r = r.next)) goes on to the roles after
 * it: a role may remove itself or others while the list is being walked.
 */
public class RoleList {
	public Role start;

	/** Adds r at the end. */
	public void add(Role r) {
		r.next = null;
		if (start == null) {
			start = r;
			return;
		}
		Role last = start;
		while (last.next != null)
			last = last.next;
		last.next = r;
	}

	/** Takes r out of the list; false when it was not in it. */
	public boolean remove(Role r) {
		if (start == null || r == null)
			return false;
		if (start == r) {
			start = r.next;
			return true;
		}
		for (Role p = start; p.next != null; p = p.next) {
			if (p.next == r) {
				p.next = r.next;
				return true;
			}
		}
		return false;
	}
}
