package org.torrirex.validation;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;

import org.hibernate.validator.messageinterpolation.ParameterMessageInterpolator;
import org.torrirex.Application;
import org.torrirex.parameter.Parameters;

/**
 * Default validation service. Bean validation hands on to Hibernate Validator; a validation
 * context runs, for each field, the validators its references name: {@link #REQUIRED}, which
 * checks that the field value is present, and {@link #EXPRESSION}, which evaluates the reference
 * expression in the validation context, with the reference parameters set as values of the context
 * first. A failing reference adds its message as a field error.
 *
 */
public class DefaultValidationService extends ValidationService {

	/** Type of the validator that checks that the field value is present (not null nor blank). */
	public static final String REQUIRED = "required";

	/** Type of the validator whose reference expression must evaluate to true. */
	public static final String EXPRESSION = "expression";

	private javax.validation.Validator validator;

	@Override
	public void start(Application application) {
		super.start(application);
		validator = Validation.byDefaultProvider().configure().messageInterpolator(new ParameterMessageInterpolator())
				.buildValidatorFactory().getValidator();
	}

	@Override
	public <T> Set<ConstraintViolation<T>> validate(T object, Class<?>... groups) {
		return validator.validate(object, groups);
	}

	@Override
	public <T> Set<ConstraintViolation<T>> validateProperty(T object, String propertyName, Class<?>... groups) {
		return validator.validateProperty(object, propertyName, groups);
	}

	@Override
	public <T> Set<ConstraintViolation<T>> validateValue(Class<T> beanType, String propertyName, Object value,
			Class<?>... groups) {
		return validator.validateValue(beanType, propertyName, value, groups);
	}

	@Override
	public boolean hasValidator(String type) {
		return REQUIRED.equals(type) || EXPRESSION.equals(type);
	}

	/**
	 * Runs the validators of every field context; the errors go to the field context's
	 * validation aware and, when it is another validation aware, to <code>messages</code> too.
	 *
	 * @throws ValidationException if a reference names an unknown validator type
	 */
	@Override
	public boolean validate(ValidationContext context, ValidationResult messages) throws ValidationException {
		boolean valid = true;
		while (context.hasNext()) {
			ValidationFieldContext fieldContext = context.next();
			ValidationAware aware = fieldContext.getValidationAware();
			for (ValidationIterator references = fieldContext.getValidators(); references.hasNext();) {
				ReferenceValidator referenceValidator = new ReferenceValidator(references.next());
				int errors = aware.getErrors().size();
				referenceValidator.validate(fieldContext);
				if (aware.getErrors().size() > errors) {
					valid = false;
					if (messages instanceof ValidationAware && messages != aware) {
						((ValidationAware) messages).addFieldError(fieldContext.getField().getName(), referenceValidator.reference.getMessage());
					}
					if (referenceValidator.isShortCircuit()) {
						break;
					}
				}
			}
		}
		return valid;
	}

	/**
	 * The validator a reference names.
	 */
	private class ReferenceValidator implements Validator, ShortCircuitableValidator {

		private final ValidatorReference reference;
		private boolean shortCircuit;

		ReferenceValidator(ValidatorReference reference) {
			if (!hasValidator(reference.getType())) {
				throw new ValidationException("Unknown validator type: " + reference.getType());
			}
			this.reference = reference;
			this.shortCircuit = reference.isShortCircuit();
		}

		public void validate(ValidationFieldContext fieldContext) throws ValidationException {
			boolean passed;
			if (REQUIRED.equals(reference.getType())) {
				Object value = fieldContext.getFieldValue();
				passed = value != null && !(value instanceof String && ((String) value).trim().isEmpty());
			} else {
				Parameters parameters = reference.getParameters();
				if (parameters != null) {
					for (String name : parameters.getNames()) {
						fieldContext.getValidationContext().setValue(name, parameters.get(name));
					}
				}
				passed = Boolean.TRUE.equals(fieldContext.getValidationContext().evaluate(reference.getExpression()));
			}
			if (!passed) {
				fieldContext.getValidationAware().addFieldError(fieldContext.getField().getName(), reference.getMessage());
			}
		}

		public void setShortCircuit(boolean shortCircuit) {
			this.shortCircuit = shortCircuit;
		}

		public boolean isShortCircuit() {
			return shortCircuit;
		}
	}
}
