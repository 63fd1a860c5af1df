// Stands in for the support library's DiffUtil.ItemCallback: how c tells list items apart.
package androids.support.v7.f.c;

public abstract class c_2<T> {

    /** True when both stand for the same item. */
    public abstract boolean a(T oldItem, T newItem);

    /** True when the same item's contents are unchanged. */
    public abstract boolean b(T oldItem, T newItem);
}
