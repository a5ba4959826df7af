package com.appodeal.ads;

// Stand-in for the ad SDK's user settings: only the gender the app reports.
public class UserSettings {

    public enum Gender {
        OTHER, FEMALE, MALE;

        public int getIntValue() {
            return ordinal();
        }
    }
}
