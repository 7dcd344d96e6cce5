package org.torrirex.el;

import java.lang.reflect.Member;

/**
 * MemberAccess is used by the {@link Evaluator}. It provides a way to limit access to
 * properties/methods
 */
public interface MemberAccess {

    /**
     * Called by the expression evaluator to setup the property/method access.
     * <p/>
     * Must return true if the property/method access is open, must return false if the
     * invocation is rejected, if not a corresponding exception must be thrown. A <code>NULL</code>
     * return value will delegate the decission to the default behavior.
     *
     * @param context the current execution context.
     * @param target the object to which we are attempting to access.
     * @param member the member (field or method) being accessed.
     * @param property name of the property being accessed.
     * @return boolean indicating whether to honor to standard behavior in regards to
     * accessibility.
     */
    public Boolean setup(EvaluatorContext context, Object target, Member member, String property);

    /**
     * Must restore reset to its initial state (correspoding to {@link #setup}).
     * <p/>
     * Called by the expression evaluator after the setup method, when an attribute is
     * actually get (accessed) or set.
     *
     * @param context the current execution context.
     * @param target the object to which we are attempting to access.
     * @param member the member (field or method) being accessed.
     * @param property name of the property being accessed.
     * @param stateData Object indicating the state prior to modifications made by {@link #setup}.
     * @see #setup
     */
    public void restore(EvaluatorContext context, Object target, Member member, String property, Object stateData);

    /**
     * Returns true is access to the member is allowed.
     *
     * @param context the current execution context.
     * @param target the object to which we are attempting to access.
     * @param member the member (field or method) being accessed.
     * @param property name of the property being accessed.
     * @return Returns <code>true</code> if the member can be accessed.
     */
    public boolean isAccessible(EvaluatorContext context, Object target, Member member, String property);

}
