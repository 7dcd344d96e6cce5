package org.torrirex.validation;

import java.util.Set;

import javax.validation.ConstraintViolation;

import org.torrirex.ApplicationContext;
import org.torrirex.service.AbstractService;
import org.torrirex.service.Service;

/**
 * Implementation of {@link Service} to validate entries
 *
 */
public abstract class ValidationService extends AbstractService {

    /**
     * Service id
     */
    public static final String ID = "ValidationService";

    /**
     * Looks up the service registered under ID and casts it; a service of another type under that
     * ID throws ClassCastException.
     */
    public static ValidationService getInstance() {
        return (ValidationService) ApplicationContext.getApplication().getService(ID);
    }

    /**
     * Final so the id every subclass reports always matches the ID that getInstance looks up.
     */
    @Override
    public final String getId() {
        return ID;
    }

    /**
     * Reports the abstract type rather than the concrete subclass, so all implementations give the
     * same service class; not final, so a subclass can override it.
     */
    @Override
    public Class<? extends Service> getServiceClass() {
        return ValidationService.class;
    }

	/**
	 * Validates all constraints on {@code object}.
	 *
	 * @param object object to validate
	 * @param groups the group or list of groups targeted for validation (defaults to
	 *               {@link javax.validation.groups.Default})
	 * @return constraint violations or an empty set if none
	 * @throws java.lang.IllegalArgumentException if object is {@code null}
	 *                                            or if {@code null} is passed to the varargs groups
	 * @throws javax.validation.ValidationException    if a non recoverable error happens
	 *                                            during the validation process
	 */
	public abstract <T> Set<ConstraintViolation<T>> validate(T object, Class<?>... groups);

	/**
	 * Validates all constraints placed on the property of the specified {@code value}
	 * named {@code propertyName}.
	 *
	 * @param object        object to validate
	 * @param propertyName property to validate (ie field and getter constraints)
	 * @param groups       the group or list of groups targeted for validation (defaults to
	 *                     {@link javax.validation.groups.Default})
	 * @return constraint violations or an empty set if none
	 * @throws java.lang.IllegalArgumentException if {@code object} is {@code null}
	 *                                            or if {@code null} is passed to the varargs groups
	 * @throws javax.validation.ValidationException    if a non recoverable error happens
	 *                                            during the property validation
	 */
	public abstract <T> Set<ConstraintViolation<T>> validateProperty(T object,
														String propertyName,
														Class<?>... groups);

	/**
	 * Validates all constraints placed on the property named {@code propertyName}
	 * of the class {@code beanType} if the property value is {@code value}.
	 *
	 * @param beanType     the bean type
	 * @param propertyName property to validate
	 * @param value        property value to validate
	 * @param groups       the group or list of groups targeted for validation (defaults to
	 *                     {@link javax.validation.groups.Default})
	 * @return constraint violations or an empty set if none
	 * @throws java.lang.IllegalArgumentException if {@code beanType} is not a class
	 *                                            or if {@code beanType}, {@code propertyName} are null
	 *                                            or if {@code propertyName} is an empty string
	 *                                            or if {@code null} is passed to the varargs groups
	 * @throws javax.validation.ValidationException    if a non recoverable error happens
	 *                                            during the property validation
	 */
	public abstract <T> Set<ConstraintViolation<T>> validateValue(Class<T> beanType,
													 String propertyName,
													 Object value,
													 Class<?>... groups);

    /**
     * Abstract lookup by validator type name; the answer for an unknown or null name is left to
     * the implementation.
     */
    public abstract boolean hasValidator(String type);

	/**
	 * Executes a validation using de context and saves all messages
	 * in the validation aware implementation
	 *
	 * @param context the validation context to use
	 * @param messages the validation aware implementation
	 * @return <b>true</b> if the validation succeeded;
	 * 		   <b>false</b> otherwise
	 * @throws ValidationException if are some kind of exceptions during validations
	 */
	public abstract boolean validate(ValidationContext context, ValidationResult messages) throws ValidationException;

}
