package org.torrirex.validation;

/**
 * Validation context interface that is implemeted by validation engines to 
 * manage the scope, environment to interact during the execution of the validation
 *
 */
public interface ValidationContext {

	/**
	 * Gets the name of the validation context
	 * @return the name of the validation context
	 */
	public String getName();

	/**
	 * Adds a new object to the scope with the specified name
	 * @param name the name of the object
	 * @param value the object to associate with the name
	 */
	public void setValue(String name, Object value);

	/**
	 * Returns the object in the map for the specified expression
	 * This method is used to retrieve a value previously setted
	 *
	 * @param expression the name of the object to return
	 * @return the object
	 */
	public Object getValue(String expression);

	/**
	 * Evaluates a expression string with the correspondent scope
	 *
	 * @param expression the expression to evaluate
	 * @return the result of the expression evaluation
	 */
	public Object evaluate(String expression);

	/**
	 * Sets a property in the specified bean with the specified name
	 *
	 * @param bean the bean object where the property is setted
	 * @param fieldName the name of the property
	 * @param valueToSet the property value to set
	 */
	public void setProperty(Object bean, String fieldName, Object valueToSet);

	/**
	 * Gets a property of the specified name in the bean
	 * @param bean the bean object where the property is setted
	 * @param name the name of the property
	 * @return the property value
	 */
	public Object getProperty(Object bean, String name);

	/**
	 * Converts an object to an object of the specified class type
	 *
	 * @param fromValue the object value to convert
	 * @param toClass the class of the new object
	 * @return the new object converted or the original object if the
	 * 		   conversion is not nedded
	 */
	public Object convertValue(Object fromValue, Class<?> toClass);

	/**
	 * Tells if there are more field contexts to validate
	 * @return <b>true</b> if there are more field contexts;
	 * 		   <b>false</b> otherwise
	 */
	public boolean hasNext();

	/**
	 * Returns the next field context to validate
	 * @return the next field context
	 */
	public ValidationFieldContext next();

}
