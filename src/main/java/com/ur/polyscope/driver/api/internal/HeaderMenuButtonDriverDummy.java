package com.ur.polyscope.driver.api.internal;

import com.ur.polyscope.driver.api.header.HeaderMenuButtonDriver;

/**
 * Keeps the HeaderMenuButtonDriver set from being empty.
 */
class HeaderMenuButtonDriverDummy implements HeaderMenuButtonDriver {
}
