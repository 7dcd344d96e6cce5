package org.torrirex.el;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.torrirex.Application;
import org.torrirex.extension.DefaultExtension;
import org.torrirex.extension.DefaultExtensionService;
import org.torrirex.extension.Extension;
import org.torrirex.extension.ExtensionPoint;
import org.torrirex.extension.ExtensionService;

/**
 * Default evaluator service. It creates its evaluators through the {@link EvaluatorFactory}
 * extension point, which it registers with the OGNL evaluator as built-in extension.
 */
public class DefaultEvaluatorService extends EvaluatorService {

    /**
     * Id of the evaluators extension point.
     */
    public static final String EXTENSION_POINT_ID = "EvaluatorFactory";

    private final Map<String, Evaluator> evaluators = new ConcurrentHashMap<String, Evaluator>();
    private ExtensionPoint extensionPoint;

    @Override
    public void start(Application application) {
        super.start(application);
        extensionPoint = DefaultExtensionService.registerExtensionPoint((ExtensionService) application.getService(ExtensionService.ID),
                EXTENSION_POINT_ID, "Evaluators", EvaluatorFactory.class,
                new DefaultExtension(DefaultEvaluatorFactory.ID, "OGNL", DefaultEvaluatorFactory.class.getName()));
    }

    @Override
    public Evaluator getDefaultEvaluator() {
        return getEvaluator(Evaluator.DEFAULT_EVALUATOR);
    }

    /**
     * Returns an evaluator, created on the first call by the factory of its extension.
     *
     * @param id evaluator (extension) id, or {@link Evaluator#DEFAULT_EVALUATOR}.
     * @return the evaluator, <code>null</code> if there is no such extension.
     */
    @Override
    public Evaluator getEvaluator(String id) {
        Extension extension = Evaluator.DEFAULT_EVALUATOR.equals(id) ? extensionPoint.getDefaultExtension()
                : extensionPoint.getExtension(id);
        if (extension == null) {
            return null;
        }
        return evaluators.computeIfAbsent(extension.getId(), key -> ((EvaluatorFactory) extension.getFactory()).newEvaluator());
    }

    @Override
    public Object convert(Object value, Class<?> type) {
        return getDefaultEvaluator().convert(value, type);
    }

    @Override
    public void setMethodAccessor(Class<?> clazz, MethodAccessor accessor) {
        DefaultEvaluator.setMethodAccessor(clazz, accessor);
    }

    @Override
    public void setPropertyAccessor(Class<?> clazz, PropertyAccessor accessor) {
        DefaultEvaluator.setPropertyAccessor(clazz, accessor);
    }
}
