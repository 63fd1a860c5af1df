// Stands in for the remote config SDK's FirebaseRemoteConfig: the code keeps only a field of this type.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
}
