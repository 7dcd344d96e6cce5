package org.torrirex.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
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
import org.torrirex.parameter.Parameters;

class ValidationServiceTest {

    public static class Person {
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
        assertThrows(IllegalArgumentException.class, () -> service.validate(null));
    }

    static ValidatorReference reference(String type, String expression, boolean shortCircuit, String message) {
        return new ValidatorReference() {
            public String getType() { return type; }
            public boolean isShortCircuit() { return shortCircuit; }
            public String getMessage() { return message; }
            public String getExpression() { return expression; }
            public Parameters getParameters() { return null; }
        };
    }

    /** A context over a bean, as a validation engine would supply it: one field context per entry. */
    static class BeanContext implements ValidationContext {
        private final Evaluator evaluator = EvaluatorService.getInstance().getDefaultEvaluator();
        private final EvaluatorContext vars = evaluator.newContext();
        private final ValidationAwareSupport aware = new ValidationAwareSupport();
        private final Iterator<Object[]> fields;

        BeanContext(Object bean, List<Object[]> fields) {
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
            Iterator<?> references = List.of(entry).subList(1, entry.length).iterator();
            Field field = (Field) Proxy.newProxyInstance(Field.class.getClassLoader(), new Class<?>[] {Field.class},
                    (proxy, method, args) -> name);
            return new ValidationFieldContext() {
                public ValidationContext getValidationContext() { return BeanContext.this; }
                public ValidationAware getValidationAware() { return aware; }
                public Field getField() { return field; }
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

        BeanContext invalid = new BeanContext(new Person(" ", 3), List.of(
                new Object[] {"name", reference("required", null, true, "name is required"), reference("expression", "name.length() > 3", false, "too short")},
                new Object[] {"age", reference("expression", "age >= 18", false, "too young"), reference("expression", "age > 1", false, "baby")}));
        ValidationAwareSupport result = new ValidationAwareSupport();
        assertFalse(service.validate(invalid, result));
        assertEquals("name is required\ntoo young", invalid.aware.getMessagesText());
        assertEquals(2, result.getErrors().size());

        BeanContext unknown = new BeanContext(new Person("Ann", 30), List.<Object[]>of(new Object[] {"name", reference("unknown", null, false, "")}));
        assertThrows(ValidationException.class, () -> service.validate(unknown, unknown.aware));
    }

    @Test
    void validationAwareSupportKeepsSeveritiesPerField() {
        ValidationAwareSupport support = new ValidationAwareSupport();
        assertEquals(ValidationSeverity.OK, support.getSeverity());
        support.addInformation("note");
        assertEquals(ValidationSeverity.WARNING, support.getSeverity());
        support.addFieldError("name", "missing");
        assertTrue(support.hasFieldErrors("name"));
        support.addFieldWarning("name", "odd");
        assertFalse(support.hasFieldErrors("name"));
        assertTrue(support.hasFieldWarnings("name"));
        assertEquals(ValidationSeverity.ERROR, support.getSeverity());
    }
}
