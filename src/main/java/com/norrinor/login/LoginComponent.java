package com.norrinor.login;

/**
 * Gives the login view model; built on the common component.
 */
public interface LoginComponent {
  LoginViewModel getLoginViewModel();
}
