/** A growable list of objects. */
public class ObjectList {
    private Object[] elements = new Object[8];
    private int size;

    public void add(Object o) {
        insert(size, o);
    }

    public void insert(int index, Object o) {
        // Doubles the array when it is full, for example from 8 to 16. The starting size of 8
        // keeps size * 2 above 0.
        if (size == elements.length) {
            Object[] grown = new Object[size * 2];
            System.arraycopy(elements, 0, grown, 0, size);
            elements = grown;
        }
        // Shifts the elements from index to size - 1 up by one, so index must lie between 0 and
        // size.
        System.arraycopy(elements, index, elements, index + 1, size - index);
        elements[index] = o;
        size++;
    }

    public Object removeAt(int index) {
        Object o = elements[index];
        System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        // Clears the freed slot, so the list holds no reference to the removed object.
        elements[--size] = null;
        return o;
    }

    public Object get(int index) {
        return elements[index];
    }

    public int indexOf(Object o) {
        for (int i = 0; i < size; i++) {
            // Compares by identity, not equals.
            if (elements[i] == o) return i;
        }
        return -1;
    }

    public boolean contains(Object o) {
        return indexOf(o) != -1;
    }

    public int size() {
        return size;
    }

    /** The backing array: the elements, then nulls. */
    public Object[] elements() {
        return elements;
    }

    public Object[] toArray(Object[] array) {
        // Copies only the first size elements, so array must be at least that long.
        System.arraycopy(elements, 0, array, 0, size);
        return array;
    }
}
