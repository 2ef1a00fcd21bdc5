// Stand-in for Firebase In-App Messaging's CampaignMetadata (the app reads none of its fields).
package com.google.firebase.inappmessaging.model;

/**
 * Empty, unlike the library's class, which carries campaign id and name.
 */
public class CampaignMetadata {
}
