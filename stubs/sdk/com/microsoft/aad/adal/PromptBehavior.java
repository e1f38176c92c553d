// Stand-in for the ADAL sign-in library (the served build needs the old support library): the prompt choice the app passes.
package com.microsoft.aad.adal;

public enum PromptBehavior {
    Always
}
