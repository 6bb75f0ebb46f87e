/*
 * Names the sections of the installation screen.
 */
package com.ur.polyscope.driver.api.installation;

public enum InstallationSectionName {
    GENERAL,
    SAFETY,
    FEATURES,
    FIELDBUS,
    URCAPS
}
