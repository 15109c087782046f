// Stand-in for a platform class of the product: only what this module calls.
package com.hp.systinet.persistence.dao.selection;

/**
 * A page of a result: its zero-based offset and the most items it holds.
 */
public class Pagination {
    private final int offset;
    private final int limit;

    public Pagination(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }
}
