// Stand-in for Firebase JobDispatcher's JobParameters: a small working replacement with only the
// members this app calls (none): the description of a job handed to JobService.
package com.firebase.jobdispatcher;

public interface JobParameters {
}
