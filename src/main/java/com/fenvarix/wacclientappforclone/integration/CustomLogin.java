package com.fenvarix.wacclientappforclone.integration;

/**
 * Client login for the custom login screen type: the BookLogin screen.
 */
public class CustomLogin extends BookLogin {
}
