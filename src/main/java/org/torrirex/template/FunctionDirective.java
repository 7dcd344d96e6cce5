package org.torrirex.template;

import java.io.IOException;
import java.io.Writer;

import org.apache.velocity.context.InternalContextAdapter;
import org.apache.velocity.runtime.directive.Directive;
import org.apache.velocity.runtime.parser.node.ASTDirective;
import org.apache.velocity.runtime.parser.node.Node;

/**
 * Velocity line directive through which a template calls a registered {@link Function}:
 * <code>#name(arg1 arg2)</code>. Velocity creates a new directive for each call from its class,
 * so the function is found by the directive name of the node.
 *
 */
public class FunctionDirective extends Directive {

	private final String name;

	/**
	 * Creates the directive as Velocity does for each call.
	 */
	public FunctionDirective() {
		this(null);
	}

	FunctionDirective(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getType() {
		return LINE;
	}

	/**
	 * Calls the function named by the directive.
	 *
	 * @throws TemplateException
	 *             if the function is no longer registered
	 */
	@Override
	public boolean render(InternalContextAdapter context, Writer writer, Node node) throws IOException {
		DefaultTemplateEngine engine = (DefaultTemplateEngine) rsvc.getApplicationAttribute(DefaultTemplateEngine.class);
		Object[] arguments = new Object[node.jjtGetNumChildren()];
		for (int i = 0; i < arguments.length; i++) {
			arguments[i] = node.jjtGetChild(i).value(context);
		}
		TemplateContext outer = ((VelocityContextAdapter) context.getInternalUserContext()).getTemplateContext();
		String name = ((ASTDirective) node).getDirectiveName();
		Function function = engine.getFunction(name);
		if (function == null) {
			throw new TemplateException("Function " + name + " is not registered");
		}
		engine.execute(function, arguments, outer, writer);
		return true;
	}
}
