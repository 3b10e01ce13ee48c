// Stand-in for Google Play services' LocationSettingsRequest (shrunken name com.google.android.gms.location.d):
// the location requests whose settings are checked.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public class d {

    final List<LocationRequest> requests;

    private d(List<LocationRequest> requests) {
        this.requests = requests;
    }

    /** LocationSettingsRequest.Builder. */
    public static class a_2 {

        private final List<LocationRequest> requests = new ArrayList<>();

        public a_2 a(LocationRequest request) {
            requests.add(request);
            return this;
        }

        /** Always show: the stand-in always offers its resolution when the settings are off. */
        public a_2 a(boolean alwaysShow) {
            return this;
        }

        public d a() {
            return new d(requests);
        }
    }
}
