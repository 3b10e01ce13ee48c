// Stand-in for Firebase JobDispatcher's JobParameters (shrunken name com.firebase.jobdispatcher.p): the job's tag.
package com.firebase.jobdispatcher;

public class p {

    final String tag;

    p(String tag) {
        this.tag = tag;
    }
}
