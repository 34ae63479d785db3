/*
 * Builds one user-action label for a Compose touch or swipe at construction and hands it back
 * unchanged from generateActionName. Each constructor prefers the given semantics name. Otherwise
 * it describes the element by its role, or a fallback, plus a source or function class name with
 * the package prefix removed.
 */
package com.dynatrace.android.compose;

import com.dynatrace.android.useraction.ActionNameGenerator;

import app.strings.StringTable;

public class ClassBasedActionNameGenerator implements ActionNameGenerator {
    public static final String COMPONENT = "component";
    private final String actionName;

    public ClassBasedActionNameGenerator(ClickableInfo info, String sematicsName) {
        // A missing role falls back to a string table entry here, whereas the toggleable
        // constructor uses COMPONENT.
        String role = info.getRole() == null ? StringTable.get(12719) : info.getRole().toString();
        if (sematicsName != null)
            actionName = "Touch on " + sematicsName;
        else
            actionName = "Touch on " + role + " with function " + classNameWithoutPackage(info.getFunction().getClass().getName());
    }

    public ClassBasedActionNameGenerator(ToggleableInfo info, String sematicsName) {
        String role = info.getRole() == null ? COMPONENT : info.getRole().toString();
        if (sematicsName != null)
            actionName = "Touch on " + sematicsName;
        else
            actionName = "Touch on " + role + " with function " + classNameWithoutPackage(info.getSourceName());
    }

    public ClassBasedActionNameGenerator(SwipeableInfo info, String sematicsName) {
        if (sematicsName != null) {
            // Only the source name is trimmed at its last dot; the state is kept whole.
            actionName = "Swipe " + sematicsName + " to " + (classNameWithoutPackage(info.getSourceName()) + " " + info.getToState());
        } else {
            actionName = "Swipe to " + classNameWithoutPackage(info.getSourceName()) + " " + info.getToState();
        }
    }

    private String classNameWithoutPackage(String sourceName) {
        // With no dot, lastIndexOf returns -1, so the whole name is kept; "a.b.Foo" yields "Foo".
        int index = sourceName.lastIndexOf('.');
        return sourceName.substring(index + 1);
    }

    @Override
    public String generateActionName() {
        return actionName;
    }
}
