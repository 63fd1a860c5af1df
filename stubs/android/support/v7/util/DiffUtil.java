// Stands in for the support library's DiffUtil: only its ItemCallback, how ListAdapter tells list items apart.
package android.support.v7.util;

public class DiffUtil {

    public abstract static class ItemCallback<T> {

        /** True when both stand for the same item. */
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        /** True when the same item's contents are unchanged. */
        public abstract boolean areContentsTheSame(T oldItem, T newItem);
    }
}
