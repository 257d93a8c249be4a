// Stands in for the Firebase KTX entry object that service extensions hang from.
package com.google.firebase.ktx

object Firebase
