// Stand-in for the crash reporter's fixed list: the items it was made with, and their count.
package lists;

public final class BreadcrumbList {
    public final int size;
    private final Object[] items;

    public BreadcrumbList(Object... items) {
        this.items = items.clone();
        this.size = items.length;
    }

    public Object get(int i) {
        return items[i];
    }
}
