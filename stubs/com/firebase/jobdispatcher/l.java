// Stand-in for Firebase JobDispatcher's Job (shrunken name com.firebase.jobdispatcher.l): a JobService and a tag.
package com.firebase.jobdispatcher;

public class l {

    final Class<? extends q> service;
    final String tag;

    private l(Class<? extends q> service, String tag) {
        this.service = service;
        this.tag = tag;
    }

    /** Job.Builder. */
    public static class a_2 {

        private Class<? extends q> service;
        private String tag;

        a_2() {
        }

        public a_2 a(Class<? extends q> service) {
            this.service = service;
            return this;
        }

        public a_2 a(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Unchecked in this stub; JobDispatcher throws when service or tag is missing.
         */
        public l j() {
            return new l(service, tag);
        }
    }
}
