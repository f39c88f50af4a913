// Stand-in for com.crashlytics.android.answers.ShareEvent (Crashlytics Answers, a reporting
// service). An event with no attributes.
package com.crashlytics.android.answers;

public class ShareEvent {
    @Override
    public String toString() {
        return "ShareEvent";
    }
}
