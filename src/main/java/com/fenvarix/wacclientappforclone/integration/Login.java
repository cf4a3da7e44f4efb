package com.fenvarix.wacclientappforclone.integration;

/**
 * Client login: the BookLogin screen.
 */
public class Login extends BookLogin {
}
