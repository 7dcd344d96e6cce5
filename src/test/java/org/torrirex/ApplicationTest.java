package org.torrirex;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;
import org.torrirex.extension.ExtensionService;
import org.torrirex.identifier.IdentifierService;
import org.torrirex.update.UpdateService;

class ApplicationTest {

    @Test
    void servicesAreFoundWhileTheApplicationRuns() {
        Application application = TestApplication.get();
        assertSame(application, ApplicationContext.getApplication());
        assertSame(application.getService(IdentifierService.ID), IdentifierService.getInstance());
        assertSame(application.getService(ExtensionService.ID), ExtensionService.getInstance());
        assertSame(UpdateService.class, UpdateService.getInstance().getServiceClass());
    }
}
