/*
 * Custom javax.inject scope: bindings that carry it get one instance per scoped component.
 */
package tv.mobile.football.ui.activity.base;

import javax.inject.Scope;

@Scope
public @interface ActivityScope {
}
