package org.torrirex.el;

/**
 * Evaluator method accessor interface.
 * <p/>
 * Method accessors allows to plug custom method handling to access classes that do not
 * define the accessing class as subclass in a an hierarchy scope. This is typical of JDK
 * classes (i.e. {@link java.util.ArrayList}).
 * <p/>
 * Method accessors are registered on the evaluator, an specific evaluator is used for
 * evaluations.
 * <p/>
 * Each method accessor is registered on an specific class. When looking for accessors the
 * class hierarchy will be used in order. For example, if method accessors foo and bar are
 * registered for classes java.util.List and java.util.ArrayList, whenever trying to access
 * a List or ArrayList property (i.e. foo.[0].bar) first foo accessor is looked up followed
 * by bar accessor if passing foo.
 */
public interface MethodAccessor {

  /**
   * Calls a method in an object.
   * 
   * @param context evaluation context.
   * @param object object to call the method on.
   * @param method name of the method to call.
   * @param args arguments to invoke the method.
   * @return Returns the result of the method invocation.
   */
  public Object callMethod(EvaluatorContext context, Object object, String method, Object[] args);

  /**
   * Calls a method in a static object of a class.
   * 
   * @param context evaluation context.
   * @param klass class to call the method on.
   * @param method name of the method to call.
   * @param args arguments to invoke the method.
   * @return Returns the result of the method invocation.
   */
  @SuppressWarnings("unchecked")
  public Object callStaticMethod(EvaluatorContext context, Class klass, String method, Object[] args);

}
