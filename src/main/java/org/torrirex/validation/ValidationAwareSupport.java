package org.torrirex.validation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the ValidationAware interface
 *
 */
public class ValidationAwareSupport implements ValidationAware {

	public static final ValidationAwareSupport EMPTY = new ValidationAwareSupport();

	/** The validation messages */
	private Collection<ValidationMessage> messages = new LinkedList<ValidationMessage>();

	/**
	 * Map with the severity by field for faster retrievals of in depth
	 * searches.
	 */
	private Map<String, ValidationSeverity> severityByField = new HashMap<String, ValidationSeverity>();

	/**
	 * Adds a message the messages list.
	 * @param validationMessage the message added
	 */
	public void add(ValidationMessage validationMessage) {
		// Rejects null with IllegalArgumentException, unlike add(ValidationAware), which throws
		// NullPointerException.
		if (validationMessage == null) {
			throw new IllegalArgumentException("The validation message must not be null.");
		}
		messages.add(validationMessage);
		addFieldSeverity(validationMessage);
	}

	/**
	 * Keeps the severity of a field message in severityByField.
	 * @param validationMessage the message added
	 */
	private void addFieldSeverity(ValidationMessage validationMessage) {
		// Messages without a field are global and only go into the list; each named field keeps
		// one combined severity in severityByField.
		String fieldName = validationMessage.getField();
		if (fieldName != null) {
			ValidationSeverity severity = severityByField.get(fieldName);
			if (severity == null) {
				severityByField.put(fieldName, validationMessage.getSeverity());
			} else {
				// Later messages for the same field keep the most severe one, declared first in
				// ValidationSeverity: ERROR over WARNING over INFORMATION.
				severityByField.put(fieldName, severity.compareTo(validationMessage.getSeverity()) < 0 ? severity : validationMessage.getSeverity());
			}
		}
	}

	/**
	 * Adds all messages of the messages list.
	 * @param messages the messages added
	 */
	public void add(ValidationAware messages) {
		if (messages == null) {
			throw new NullPointerException("The messages list must not be null.");
		}
		// Adds the other result's messages one by one, so the per-field checks see them too.
		for (ValidationMessage message : new ArrayList<ValidationMessage>(messages.getMessages())) {
			add(message);
		}
	}

	/**
	 * Sets the messages list
	 * @param messages the messages list
	 */
	public void setMessages(Collection<ValidationMessage> messages) {
		// Replaces the backing collection itself, so later adds write into the caller's
		// collection; severityByField is taken anew from its messages.
		this.messages = messages;
		severityByField.clear();
		for (ValidationMessage message : messages) {
			addFieldSeverity(message);
		}
	}

	/**
	 * Adds a global error message.
	 * @param errorMessage error message added
	 */
	public void addError(String errorMessage) {
		this.add(new DefaultValidationMessage(errorMessage, ValidationSeverity.ERROR));
	}

	/**
	 * Adds a global warning message.
	 * @param warningMessage warning message added
	 */
	public void addWarning(String warningMessage) {
		this.add(new DefaultValidationMessage(warningMessage, ValidationSeverity.WARNING));
	}

	/**
	 * Adds a global information message.
	 * @param message information message added
	 */
	public void addInformation(String message) {
		this.add(new DefaultValidationMessage(message, ValidationSeverity.INFORMATION));
	}

	/**
	 * Adds a field error message.
	 * @param field error's field
	 * @param message error message added
	 */
	public void addFieldError(String field, String message) {
		this.add(new DefaultValidationMessage(field, message, ValidationSeverity.ERROR));
	}

	/**
	 * Adds a field warning message.
	 * @param field warning's field
	 * @param message warning message added
	 */
	public void addFieldWarning(String field, String message) {
		this.add(new DefaultValidationMessage(field, message, ValidationSeverity.WARNING));
	}

	/**
	 * Adds a field information message.
	 * @param field information's field
	 * @param message information message added
	 */
	public void addFieldInformation(String field, String message) {
		this.add(new DefaultValidationMessage(field, message, ValidationSeverity.INFORMATION));
	}

	/**
	 * Checks if the message is contained in the messages list.
	 * @param message the message to check
	 * @return <b>true</b> if the messages list contains the message;
	 * 		   <b>false</b> otherwise
	 */
	public boolean contains(final ValidationMessage message) {
		return messages.contains(message);
	}

	/**
	 * Clears the messages list.
	 */
	public void clearMessage() {
		messages.clear();
		severityByField.clear();
	}

	/**
	 * Gets the overall severity of the messages list.
	 * @return the overall severity of the messages list
	 */
	public ValidationSeverity getSeverity() {
		return getSeverity(messages);
	}

	/**
	 * Checks if the messages list have messages.
	 * @return <b>true</b> if the messages list have messages;
	 * 		   <b>false</b> otherwise
	 */
	public boolean hasMessages() {
		return messages.size() > 0;
	}

	/**
	 * Checks if the messages list have errors.
	 * @return <b>true</b> if the messages list have errors;
	 * 		   <b>false</b> otherwise
	 */
	public boolean hasErrors() {
		return hasSeverity(ValidationSeverity.ERROR);
	}

	/**
	 * Checks if the messages list have warnings.
	 * @return <b>true</b> if the messages list have warnings;
	 * 		   <b>false</b> otherwise
	 */
	public boolean hasWarnings() {
		return hasSeverity(ValidationSeverity.WARNING);
	}

	/**
	 * Checks if the messages list have information.
	 * @return <b>true</b> if the messages list have information;
	 * 		   <b>false</b> otherwise
	 */
	public boolean hasInformation() {
		return hasSeverity(ValidationSeverity.INFORMATION);
	}

	/**
	 * Gets the messages list.
	 * @return the messages list
	 */
	public Collection<ValidationMessage> getMessages() {
		// Read-only live view: it reflects later adds, and changing it throws
		// UnsupportedOperationException.
		return Collections.unmodifiableCollection(messages);
	}

	/**
	 * Checks if the field have errors
	 * @param field the field to check
	 * @return <b>true</b> if the field have erros;
	 * 		   <b>false</b> otherwise
	 */
	public boolean hasFieldErrors(final String field) {
		// Reads the combined per-field entry, not the list; a field with no messages, or a null
		// field, gives false.
		return ValidationSeverity.ERROR == severityByField.get(field);
	}

	/**
	 * Checks if there are field warnings.
	 * @return <b>true</b> if there are field warnings
	 */
	public boolean hasFieldWarnings() {
		return hasSeverityForFields(ValidationSeverity.WARNING);
	}

	/**
	 * Checks if the field have warnings
	 * @param field the field to check
	 * @return <b>true</b> if the field have warnings;
	 * 		   <b>false</b> otherwise
	 */
	public boolean hasFieldWarnings(final String field) {
		// True only when the combined entry for the field is exactly WARNING.
		return ValidationSeverity.WARNING == severityByField.get(field);
	}

	/**
	 * Gets a list with the error messages.
	 * @return the error messages
	 */
	public Collection<ValidationMessage> getErrors() {
		return getMessagesWithSeverity(ValidationSeverity.ERROR);
	}

	/**
	 * Gets a list with the warning messages.
	 * @return the warning messages
	 */
	public Collection<ValidationMessage> getWarnings() {
		return getMessagesWithSeverity(ValidationSeverity.WARNING);
	}

	@Override
	public String toString() {
		// No messages prints "Empty"; otherwise each message follows two spaces and a newline.
		if (messages.isEmpty())
			return "Empty";
		StringBuilder buffer = new StringBuilder("Validation result :");
		for (final ValidationMessage m : messages) {
			buffer.append("  \n").append(m);
		}
		return buffer.toString();
	}

	/**
	 * Gets the overall severity of the messages list.
	 * @param messages the messages list to method check
	 * @return the overall severity of the messages list
	 */
	private static ValidationSeverity getSeverity(final Collection<ValidationMessage> messages) {
		// No messages gives OK.
		if (messages.isEmpty()) {
			return ValidationSeverity.OK;
		}
		// Messages is not empty: ERROR if any message is an error, else WARNING if any is a
		// warning, else INFORMATION.
		ValidationSeverity severity = ValidationSeverity.INFORMATION;
		for (ValidationMessage message : messages) {
			if (message.getSeverity() == ValidationSeverity.ERROR) {
				return ValidationSeverity.ERROR;
			}
			if (message.getSeverity() == ValidationSeverity.WARNING) {
				severity = ValidationSeverity.WARNING;
			}
		}
		return severity;
	}

	/**
	 * Checks if the messages list have messages with the specified severity
	 * @param severity the severity to check
	 * @return <b>true</b> if the messages list have messages with the specified severity;
	 * 		   <b>false</b> otherwise
	 */
	private boolean hasSeverity(final ValidationSeverity severity) {
		for (ValidationMessage msg : messages) {
			if (msg.getSeverity() == severity) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks if the message list have field messages with the 
	 * specified severity
	 * @param severity the severity to check
	 * @return <b>true</b> if the message list have field messages;
	 * 		   <b>false</b> otherwise
	 */
	private boolean hasSeverityForFields(final ValidationSeverity severity) {
		for (final ValidationMessage msg : messages) {
			if (msg.getField() != null && msg.getSeverity() == severity) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks if the message list have action messages with the 
	 * specified severity
	 * @param severity the severity of action to check
	 * @return <b>true</b> if the message list have actions messages;
	 * 		   <b>false</b> otherwise
	 */
	private boolean hasSeverityForAction(final ValidationSeverity severity) {
		for (ValidationMessage msg : messages) {
			if (msg.getField() == null && msg.getSeverity() == severity) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gets the messages list with the specified severity
	 * @param severity the severity of the messages
	 * @return the messages list with the specified severity
	 */
	private Collection<ValidationMessage> getMessagesWithSeverity(final ValidationSeverity severity) {
		// Builds a new list on each call; the result is a read-only snapshot and is empty when
		// nothing matches.
		List<ValidationMessage> errorMessages = new LinkedList<ValidationMessage>();
		for (ValidationMessage msg : messages) {
			if (msg.getSeverity() == severity) {
				errorMessages.add(msg);
			}
		}
		return Collections.unmodifiableList(errorMessages);
	}

	public String getMessagesText() {
		// No messages gives "OK"; otherwise the texts are joined by newlines with none at the end.
		if(messages.isEmpty()){
			return "OK";
		}
		StringBuilder buffer = new StringBuilder();
		for(ValidationMessage message: messages){
			if(buffer.length()>0)buffer.append("\n");
			buffer.append(message.getText());
		}
		return buffer.toString();
	}

	/**
	 * Default implementation of a validation message
	 *
	 */
	class DefaultValidationMessage implements ValidationMessage, Serializable {

		private final ValidationSeverity severity;
		private final String text;
		private String field;

		/**
		 * Global message: the field is null, so add leaves severityByField untouched.
		 */
		public DefaultValidationMessage(String text, ValidationSeverity severity) {
			this(null, text, severity);
		}

		protected DefaultValidationMessage(String field, String text, ValidationSeverity severity) {
			this.field = field;
			this.text = text;
			this.severity = severity;
		}

		public String getField() {
			return field;
		}
		
		/**
		 * Changing the field after the message was added does not move its entry in
		 * severityByField.
		 */
		public void setField(String field) {
			this.field = field;
		}

		public String getText() {
			return text;
		}
		
		public ValidationSeverity getSeverity() {
			return severity;
		}

		@Override
		public String toString() {
			final StringBuilder sb = new StringBuilder();
			sb.append("DefaultValidationMessage{");
			sb.append("severity=").append(severity);
			sb.append(", text='").append(text).append('\'');
			sb.append(", field=").append(field);
			sb.append('}');
			return sb.toString();
		}

	}

}
