// Stands in for the play services tasks' OnSuccessListener.
package com.googl.android.gms.f;

public interface e<T> {

    void a(T result);
}
