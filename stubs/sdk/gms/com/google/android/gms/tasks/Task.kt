// Stand-in for the Play services Task (play-services-tasks), which is not served: a task that has
// already completed with its result.
package com.google.android.gms.tasks

class Task<T>(val result: T)
