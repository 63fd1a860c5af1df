// Stands in for the remote config SDK's FirebaseRemoteConfig: the code keeps only a field of this type.
package com.googl.firebase.e;

public class a_2 {
}
