// Stand-in for Google Play services (play-services-tasks): listener of a Task's completion.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<T> {
    void onComplete(@NonNull Task<T> task);
}
