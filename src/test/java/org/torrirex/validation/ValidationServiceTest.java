/*
 * Tests ValidationService in two roles: as a bean validator that honours javax.validation
 * annotations, and as a driver that runs named validators over a ValidationContext. BeanContext is
 * that context: the bean is the root of an evaluator context, and each field entry is an array
 * holding a name followed by ValidatorReferences. The service walks the fields, asks each field
 * for its references and resolves each reference's type to a validator. It records messages in the
 * ValidationAwareSupport shared by every field context and also in the one passed to validate. The
 * last test checks on its own how ValidationAwareSupport ranks messages by severity.
 */
package org.torrirex.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.validation.constraints.NotNull;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.torrirex.TestApplication;
import org.torrirex.dataset.field.Field;
import org.torrirex.el.Evaluator;
import org.torrirex.el.EvaluatorContext;
import org.torrirex.el.EvaluatorService;
import org.torrirex.parameter.DefaultParameters;
import org.torrirex.parameter.Parameters;

class ValidationServiceTest {

    public static class Person {
        /**
         * This is the only constraint, so a null name gives exactly one violation and a non-null
         * name gives none.
         */
        @NotNull
        private String name;
        private final int age;
        public Person(String name, int age) { this.name = name; this.age = age; }
        public String getName() { return name; }
        public int getAge() { return age; }
    }

    private static ValidationService service;

    @BeforeAll
    static void start() {
        // The test application is started before the service instance is looked up.
        TestApplication.get();
        service = ValidationService.getInstance();
    }

    @Test
    void validatesBeansPropertiesAndValues() {
        Person nameless = new Person(null, 3);
        assertEquals(1, service.validate(nameless).size());
        nameless.name = "Ann";
        assertTrue(service.validate(nameless).isEmpty());
        assertTrue(service.validateProperty(nameless, "name").isEmpty());
        assertEquals(1, service.validateValue(Person.class, "name", null).size());
        // A null bean is rejected with IllegalArgumentException rather than validated.
        assertThrows(IllegalArgumentException.class, () -> service.validate(null));
    }

    static ValidatorReference reference(String type, String expression, boolean shortCircuit, String message) {
        // Without parameters, the reference returns null from getParameters.
        return reference(type, expression, shortCircuit, message, null);
    }

    static ValidatorReference reference(String type, String expression, boolean shortCircuit, String message, Parameters parameters) {
        // The type names the validator that runs, for example "required" or "expression", and the
        // expression is used by expression validators.
        return new ValidatorReference() {
            public String getType() { return type; }
            public boolean isShortCircuit() { return shortCircuit; }
            public String getMessage() { return message; }
            public String getExpression() { return expression; }
            public Parameters getParameters() { return parameters; }
        };
    }

    /** A context over a bean, as a validation engine would supply it: one field context per entry. */
    static class BeanContext implements ValidationContext {
        private final Evaluator evaluator = EvaluatorService.getInstance().getDefaultEvaluator();
        private final EvaluatorContext vars = evaluator.newContext();
        /**
         * This one support object is handed to every field context, so the messages of all fields
         * collect here, and tests read it directly.
         */
        private final ValidationAwareSupport aware = new ValidationAwareSupport();
        /**
         * The iterator is consumed once, so a BeanContext can be validated only once.
         */
        private final Iterator<Object[]> fields;

        BeanContext(Object bean, List<Object[]> fields) {
            // With the bean pushed as the root, expressions such as "age >= 18" resolve against
            // its getters.
            vars.getRoots().push(bean);
            this.fields = fields.iterator();
        }

        public String getName() { return "bean"; }
        public void setValue(String name, Object value) { vars.put(name, value); }
        public Object getValue(String expression) { return evaluator.getValue(expression, vars); }
        public Object evaluate(String expression) { return evaluator.evaluate(expression, vars); }
        public void setProperty(Object bean, String fieldName, Object valueToSet) { evaluator.setProperty(bean, fieldName, vars, valueToSet); }
        public Object getProperty(Object bean, String name) { return evaluator.getProperty(bean, name, vars); }
        public Object convertValue(Object fromValue, Class<?> toClass) { return evaluator.convert(fromValue, toClass); }
        public boolean hasNext() { return fields.hasNext(); }

        public ValidationFieldContext next() {
            Object[] entry = fields.next();
            String name = (String) entry[0];
            // entry[0] is the field name and the rest are its references; List.of takes the array
            // as its varargs.
            Iterator<?> references = List.of(entry).subList(1, entry.length).iterator();
            // Whatever method is called on this proxy, the handler returns the field name.
            Field field = (Field) Proxy.newProxyInstance(Field.class.getClassLoader(), new Class<?>[] {Field.class},
                    (proxy, method, args) -> name);
            return new ValidationFieldContext() {
                public ValidationContext getValidationContext() { return BeanContext.this; }
                public ValidationAware getValidationAware() { return aware; }
                public Field getField() { return field; }
                // The field's value is found by evaluating its name as an expression on the bean.
                public Object getFieldValue() { return getValue(name); }
                public ValidationIterator getValidators() {
                    return new ValidationIterator() {
                        public boolean hasNext() { return references.hasNext(); }
                        public ValidatorReference next() { return (ValidatorReference) references.next(); }
                    };
                }
            };
        }
    }

    @Test
    void runsTheValidatorsOfEachField() {
        assertTrue(service.hasValidator(DefaultValidationService.REQUIRED));
        BeanContext valid = new BeanContext(new Person("Ann", 30), List.of(
                new Object[] {"name", reference("required", null, false, "name is required")},
                new Object[] {"age", reference("expression", "age >= 18", false, "too young")}));
        assertTrue(service.validate(valid, valid.aware));

        // The name " " fails "required", and because that reference short-circuits, "too short" is
        // skipped for that field. For age 3, "too young" fails and "age > 1" passes, which gives
        // exactly the two messages checked below.
        BeanContext invalid = new BeanContext(new Person(" ", 3), List.of(
                new Object[] {"name", reference("required", null, true, "name is required"), reference("expression", "name.length() > 3", false, "too short")},
                new Object[] {"age", reference("expression", "age >= 18", false, "too young"), reference("expression", "age > 1", false, "baby")}));
        ValidationAwareSupport result = new ValidationAwareSupport();
        assertFalse(service.validate(invalid, result));
        assertEquals("name is required\ntoo young", invalid.aware.getMessagesText());
        // The support passed to validate gets the same two errors as the shared one.
        assertEquals(2, result.getErrors().size());

        BeanContext unknown = new BeanContext(new Person("Ann", 30), List.<Object[]>of(new Object[] {"name", reference("unknown", null, false, "")}));
        // A type that names no registered validator throws ValidationException.
        assertThrows(ValidationException.class, () -> service.validate(unknown, unknown.aware));
    }

    @Test
    void referenceParametersReachTheExpression() {
        DefaultParameters parameters = new DefaultParameters();
        parameters.set("min", 40);
        BeanContext context = new BeanContext(new Person("Ann", 30), List.<Object[]>of(
                new Object[] {"age", reference("expression", "age >= #min", false, "too young", parameters)}));
        assertFalse(service.validate(context, context.aware));
        assertTrue(context.aware.hasFieldErrors("age"));
    }

    @Test
    void validationAwareSupportKeepsTheMostSevereMessagePerField() {
        ValidationAwareSupport support = new ValidationAwareSupport();
        assertEquals(ValidationSeverity.OK, support.getSeverity());
        support.addInformation("note");
        assertEquals(ValidationSeverity.INFORMATION, support.getSeverity());
        support.addFieldWarning("size", "large");
        // Adding information after a warning on "size" still leaves a warning for that field.
        support.addFieldInformation("size", "fine");
        assertTrue(support.hasFieldWarnings("size"));
        support.addFieldError("amount", "missing");
        // Likewise, a warning does not replace the error already recorded for "amount", and the
        // overall severity becomes ERROR.
        support.addFieldWarning("amount", "odd");
        assertTrue(support.hasFieldErrors("amount"));
        assertEquals(ValidationSeverity.ERROR, support.getSeverity());

        ValidationAwareSupport copy = new ValidationAwareSupport();
        // add copies the messages of the given support into copy, so copy passes both field
        // checks.
        copy.add(support);
        assertTrue(copy.hasFieldErrors("amount"));
        assertTrue(copy.hasFieldWarnings("size"));
        support.clearMessage();
        assertFalse(support.hasFieldErrors("amount"));
        ValidationAwareSupport named = new ValidationAwareSupport();
        named.addFieldError("name", "missing");
        // setMessages replaces all of copy's messages, so the "amount" error is gone.
        copy.setMessages(new ArrayList<ValidationMessage>(named.getMessages()));
        assertFalse(copy.hasFieldErrors("amount"));
        assertTrue(copy.hasFieldErrors("name"));
    }
}
