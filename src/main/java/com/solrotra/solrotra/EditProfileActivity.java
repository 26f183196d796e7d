package com.solrotra.solrotra;

/**
 * The profile editor under the name the legacy mission screen opens: ProfileActivity.
 */
public class EditProfileActivity extends ProfileActivity {
}
