/*
 * Starts a second Application beside the shared one so two remote services find each other, then
 * tests events, attributes, messages, service lookups over HTTP endpoints, RMI lookups, remote
 * file access and streams between them. Listeners queue each side's events from before B starts,
 * so B's arrival is awaited with timed polls. B answers every message with one listener: an
 * Object[] is taken as an input and output stream pair, anything else is echoed. B stops after all
 * tests, which A must see as a removal event.
 */
package org.torrirex.remoting;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.torrirex.Application;
import org.torrirex.TestApplication;
import org.torrirex.utilities.FileUtilities;

import com.caucho.hessian.client.HessianProxyFactory;

class RemoteServiceTest {

    /**
     * Plain interface registered as a service on B and called both through A and through a bare
     * Hessian proxy.
     */
    public interface Greeter {
        String greet(String name);
    }

    public static class LocalGreeter implements Greeter {
        public String greet(String name) { return "Hello " + name; }
    }

    /**
     * RMI remote interface whose stub is bound in B's registry to test lookupRemote.
     */
    public interface Clock extends Remote {
        long now() throws java.rmi.RemoteException;
    }

    /**
     * Filled by listeners on other threads and drained with poll timeouts, so an event that
     * arrives late is waited for rather than missed.
     */
    private static final BlockingQueue<RemoteServerEvent> eventsOfA = new LinkedBlockingQueue<RemoteServerEvent>();
    private static final BlockingQueue<RemoteServerEvent> eventsOfB = new LinkedBlockingQueue<RemoteServerEvent>();
    private static final BlockingQueue<Object> postedToB = new LinkedBlockingQueue<Object>();
    private static RemoteService a;
    private static RemoteService b;
    private static Application applicationB;
    private static RemoteServer serverB;

    @BeforeAll
    static void startTwoServers() throws InterruptedException {
        a = (RemoteService) TestApplication.get().getService(RemoteService.ID);
        a.addRemoteServerListener(eventsOfA::add);
        // configure runs again so B gets its own RMI port and extension storage file instead of
        // clashing with A; the listeners are attached before applicationB.start so the join events
        // are caught.
        TestApplication.configure();
        applicationB = new Application();
        b = (RemoteService) applicationB.getService(RemoteService.ID);
        b.addRemoteServerListener(eventsOfB::add);
        // The stream branch reads all input, writes it uppercased to the output and replies with
        // the text read; try-with-resources closes both streams, and an IOException is returned as
        // the response instead of thrown.
        b.addRemoteServerMessageListener(event -> {
            if (event.getMessage() instanceof Object[]) {
                Object[] streams = (Object[]) event.getMessage();
                try (InputStream in = (InputStream) streams[0]; OutputStream out = (OutputStream) streams[1]) {
                    String read = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    out.write(read.toUpperCase().getBytes(StandardCharsets.UTF_8));
                    event.setResponse(read);
                } catch (IOException e) {
                    event.setResponse(e);
                }
            } else {
                // Other messages are queued with the sender's id for the postMessage check and
                // answered with echo plus the message for sendMessage.
                postedToB.add(event.getMessage() + " from " + event.getRemoteServer().getId());
                event.setResponse("echo " + event.getMessage());
            }
        });
        applicationB.start();
        // Both sides must report INSTANCE_ADD within ten seconds; serverB is then A's view of B,
        // found by B's local id.
        assertEquals(RemoteServerEvent.Type.INSTANCE_ADD, eventsOfA.poll(10, TimeUnit.SECONDS).getType());
        assertEquals(RemoteServerEvent.Type.INSTANCE_ADD, eventsOfB.poll(10, TimeUnit.SECONDS).getType());
        serverB = a.getRemoteServerById(b.getLocalServer().getId());
    }

    @AfterAll
    static void stopSecondServer() throws InterruptedException {
        // Stopping B must reach A as INSTANCE_REMOVE for the same server id.
        applicationB.stop();
        RemoteServerEvent removed = eventsOfA.poll(10, TimeUnit.SECONDS);
        assertEquals(RemoteServerEvent.Type.INSTANCE_REMOVE, removed.getType());
        assertEquals(serverB.getId(), removed.getRemoteServer().getId());
    }

    @Test
    void serversSeeEachOtherAndExchangeMessages() throws InterruptedException {
        // A's remote list holds only B, while getAllServers on B counts itself too, giving 2.
        assertEquals(1, a.getRemoteServers().length);
        assertEquals(2, b.getAllServers().length);
        assertTrue(serverB.getHttpAddress().startsWith("http://"));

        // An attribute set on B's local server reaches A as INSTANCE_ATTRIBUTES_CHANGED and can
        // then be queried there; a value no server has gives an empty array.
        b.getLocalServer().getAttributes().setAttribute("role", "worker");
        assertEquals(RemoteServerEvent.Type.INSTANCE_ATTRIBUTES_CHANGED, eventsOfA.poll(10, TimeUnit.SECONDS).getType());
        assertEquals("worker", serverB.getAttributes().getAttribute("role"));
        assertEquals(b.getLocalServer().getId(), a.getRemoteServersWithAttribute("role", "worker")[0].getId());
        assertEquals(0, a.getAllServersWithAttribute("role", "boss").length);

        // postMessage returns nothing, so its arrival is checked through the queue; sendMessage to
        // one server returns B's reply, and sendMessage without a target gives one response per
        // remote server, here only B.
        a.postMessage(serverB, "ping");
        assertEquals("ping from " + a.getLocalServer().getId(), postedToB.poll(10, TimeUnit.SECONDS));
        assertEquals("echo hi", a.sendMessage(serverB, "hi").getResponse());
        RemoteResponse response = a.sendMessage("all").iterator().next();
        assertEquals("echo all", response.getResponse());
        assertEquals(serverB.getId(), response.getRemoteServer().getId());
    }

    @Test
    void servicesEndPointsRmiFilesAndStreams(@TempDir File folder) throws Exception {
        LocalGreeter greeter = new LocalGreeter();
        // Registered on B, the service is the same object locally and a working proxy from A; it
        // is also reachable at B's HTTP address under the default endpoint id and the interface
        // name.
        b.registerService(Greeter.class, greeter);
        assertSame(greeter, b.lookupService(Greeter.class));
        assertEquals("Hello Ann", a.lookupService(Greeter.class).greet("Ann"));
        Greeter plain = (Greeter) new HessianProxyFactory().create(Greeter.class,
                serverB.getHttpAddress() + "/" + RemoteService.DEFAULT_ENDPOINT_ID + "/" + Greeter.class.getName());
        assertEquals("Hello Bob", plain.greet("Bob"));
        // An unknown service name or an unregistered interface raises
        // RemoteServiceNotRegisteredException.
        assertThrows(RemoteServiceNotRegisteredException.class, () -> a.lookupService("missing", Greeter.class));
        assertThrows(RemoteServiceNotRegisteredException.class, () -> serverB.lookupService(Runnable.class));

        Clock clock = () -> 42L;
        // Exporting on port 0 lets RMI pick a port; the stub is bound in the registry at B's RMI
        // port, an unbound name gives null, and the object is unexported at the end.
        LocateRegistry.getRegistry("localhost", serverB.getRMIPort()).rebind("clock", UnicastRemoteObject.exportObject(clock, 0));
        assertEquals(42L, ((Clock) serverB.lookupRemote("clock")).now());
        assertNull(serverB.lookupRemote("nothing"));
        UnicastRemoteObject.unexportObject(clock, true);

        // Only a.txt matches the txt pattern and sub is the one directory, while reading a missing
        // file throws IOException.
        Files.writeString(new File(folder, "a.txt").toPath(), "file text");
        new File(folder, "sub").mkdir();
        assertEquals("file text", new String(serverB.getFileStream(new File(folder, "a.txt")).readAllBytes(), StandardCharsets.UTF_8));
        assertArrayEquals(new File[] {new File(folder, "a.txt")}, serverB.getFiles(folder, ".*\\.txt", FileUtilities.FileType.FILE, true));
        assertEquals(1, serverB.getFiles(folder, FileUtilities.FileType.DIRECTORY, false).length);
        assertThrows(IOException.class, () -> serverB.getFileStream(new File(folder, "missing")));

        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The local streams are wrapped so B can use them: B reads streamed through the wrapper,
        // replies with it, and its uppercased copy lands in the local buffer.
        InputStream in = a.createRemoteInputStream(new ByteArrayInputStream("streamed".getBytes(StandardCharsets.UTF_8)));
        OutputStream out = a.createRemoteOutputStream(written);
        assertEquals("streamed", a.sendMessage(serverB, new Object[] {in, out}).getResponse());
        assertEquals("STREAMED", written.toString(StandardCharsets.UTF_8));
    }
}
