// Stand-in for the Kotlin runtime's shared empty list.
package collections;

import java.util.AbstractList;

public final class EmptyList extends AbstractList<Object> {
    public static final EmptyList INSTANCE = new EmptyList();

    private EmptyList() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list has no element " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}
