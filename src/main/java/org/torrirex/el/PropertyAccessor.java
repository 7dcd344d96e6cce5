package org.torrirex.el;

/**
 * Evaluator property accessor interface.
 * <p/>
 * property accessors allows to plug custom property handling to access classes that do not
 * define the accessing class as subclass in a an hierarchy scope. This is typical of JDK
 * classes (i.e. {@link java.util.ArrayList}).
 * <p/>
 * property accessors are registered on the evaluator, an specific evaluator is used for
 * evaluations.
 * <p/>
 * Each property accessor is registered on an specific class. When looking for accessors
 * the class hierarchy will be used in order. For example, if property accessors foo and
 * bar are registered for classes java.util.List and java.util.ArrayList, whenever trying
 * to access a List or ArrayList property (i.e. foo.[0].bar) first foo accessor is looked
 * up followed by bar accessor if passing foo.
 */
public interface PropertyAccessor {

  /**
   * Returns a property value for the given source object.
   * 
   * @param context evaluation context.
   * @param base base object to get the property from.
   * @param expr property expression.
   * @return the property value, <code>NULL</code> if the property does not exist.
   */
  public Object getProperty(EvaluatorContext context, Object base, Object expr);

  /**
   * Sets a property value for the given source object.
   * 
   * @param context evaluation context.
   * @param base base object to set the property to.
   * @param expr property expression.
   * @param value value to set in the property.
   */
  public void setProperty(EvaluatorContext context, Object base, Object expr, Object value);

}
