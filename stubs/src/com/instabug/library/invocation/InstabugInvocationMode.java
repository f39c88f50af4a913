// Stand-in for com.instabug.library.invocation.InstabugInvocationMode (Instabug, a bug-report
// service). Only the modes the app uses.
package com.instabug.library.invocation;

public enum InstabugInvocationMode {
    PROMPT_OPTION,
    NEW_BUG
}
