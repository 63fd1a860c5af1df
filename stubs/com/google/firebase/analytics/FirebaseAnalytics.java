// Stands in for the analytics SDK's FirebaseAnalytics: the code keeps only a field of this type.
package com.google.firebase.analytics;

public class FirebaseAnalytics {
}
