/*
 * Builds the members injector for LmsLoginActivity: create only cast-checks the instance, then
 * returns a new EventCallbacks built with 7.
 */
package app.di;

import app.callbacks2.EventCallbacks;
import app.injector.MembersInjector;
import app.injector.MembersInjectorFactory;

import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity;

public final class LmsLoginMembersInjectorFactory implements MembersInjectorFactory {

  @Override
  public final MembersInjector create(Object instance) {
    ((LmsLoginActivity) instance).getClass();
    return new EventCallbacks(7);
  }

}
