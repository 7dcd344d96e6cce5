/*
 * Checks that the running test application is the one ApplicationContext returns. It also checks
 * that each service class's getInstance result appears in the application's service list, in a
 * fixed order.
 */
package org.torrirex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.torrirex.el.EvaluatorService;
import org.torrirex.extension.ExtensionService;
import org.torrirex.identifier.IdentifierService;
import org.torrirex.image.ImageService;
import org.torrirex.remoting.RemoteService;
import org.torrirex.scheduler.SchedulerService;
import org.torrirex.service.Service;
import org.torrirex.template.TemplateService;
import org.torrirex.update.DefaultUpdateService;
import org.torrirex.update.UpdateService;
import org.torrirex.validation.ValidationService;
import org.torrirex.web.WebService;

class ApplicationTest {

    @Test
    void everyServiceIsFoundWhileTheApplicationRuns() {
        Application application = TestApplication.get();
        assertSame(application, ApplicationContext.getApplication());
        List<Service> instances = List.of(ExtensionService.getInstance(), IdentifierService.getInstance(),
                EvaluatorService.getInstance(), TemplateService.getInstance(), ValidationService.getInstance(),
                WebService.getInstance(), SchedulerService.getInstance(), ImageService.getInstance(),
                RemoteService.getInstance(), UpdateService.getInstance());
        // List equality also compares order, so the services must be registered in exactly this
        // sequence with no extras; both List.of and List.copyOf reject null entries.
        assertEquals(List.copyOf(application.getServices()), instances);
        // The class must be exactly DefaultUpdateService; a subclass would fail this check.
        assertSame(DefaultUpdateService.class, UpdateService.getInstance().getClass());
    }
}
