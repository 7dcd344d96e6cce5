/*
 * Drives the scheduler of the shared application with anonymous jobs built by the job helpers and
 * triggers from its trigger factory. Jobs run on scheduler threads, so the tests wait on latches
 * with timeouts instead of sleeping. Because the scheduler is shared, trigger names differ between
 * tests and several tests delete or unschedule what they scheduled.
 */
package org.torrirex.scheduler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.torrirex.TestApplication;
import org.torrirex.scheduler.job.Job;
import org.torrirex.scheduler.job.JobExecutionContext;
import org.torrirex.scheduler.trigger.TriggerFactory;
import org.torrirex.scheduler.trigger.TriggerState;

class SchedulerServiceTest {

    private static SchedulerService scheduler;
    private static TriggerFactory triggers;

    @BeforeAll
    static void start() {
        TestApplication.get();
        scheduler = SchedulerService.getInstance();
        triggers = scheduler.getTriggerFactory();
    }

    /**
     * Wraps a lambda as a Job in group tests; the three-argument form sets the group, which lets
     * two jobs share a name.
     */
    static Job job(String name, Consumer<JobExecutionContext> work) {
        return job(name, "tests", work);
    }

    static Job job(String name, String group, Consumer<JobExecutionContext> work) {
        return new Job() {
            public String getName() { return name; }
            public String getGroup() { return group; }
            public void execute(JobExecutionContext context) { work.accept(context); }
        };
    }

    @Test
    void runsPausesAndUnschedules() throws InterruptedException {
        // The latch needs two runs, so the simple trigger must fire more than once; the context
        // handed to the job carries both the job and its trigger.
        CountDownLatch runs = new CountDownLatch(2);
        JobExecutionContext[] seen = new JobExecutionContext[1];
        Job job = job("repeat", context -> { seen[0] = context; runs.countDown(); });
        scheduler.scheduleJob(job, triggers.newSimpleTrigger("every", "fast", 50, -1, null));
        assertTrue(runs.await(5, TimeUnit.SECONDS));
        assertSame(job, seen[0].getJob());
        assertEquals("every", seen[0].getTrigger().getName());

        // Pause and resume take the trigger name alone, while getTriggerState takes name and
        // group.
        scheduler.pauseTrigger("every");
        assertEquals(TriggerState.PAUSED, scheduler.getTriggerState("every", "fast"));
        scheduler.resumeTrigger("every");
        assertEquals(TriggerState.NORMAL, scheduler.getTriggerState("every", "fast"));

        // A second trigger for the same job gives it two; the job survives removing the first and
        // is gone once its last trigger is unscheduled.
        scheduler.scheduleJob(job, triggers.newCronTrigger("nightly", "cron", "0 0 3 * * ?", null));
        assertEquals("nightly", scheduler.getTriggers("cron").iterator().next().getName());
        assertEquals(2, scheduler.getTriggersOfJob("repeat").size());
        assertTrue(scheduler.unscheduleJob("every"));
        assertSame(job, scheduler.getJob("repeat"));
        assertTrue(scheduler.unscheduleJob("nightly"));
        assertNull(scheduler.getJob("repeat"));
    }

    @Test
    void keepsSameNamedJobsAndDropsARefusedOne() {
        Job left = job("twin", "left", context -> { });
        Job right = job("twin", "right", context -> { });
        // Jobs with the same name in different groups are both kept.
        scheduler.addJob(left, false);
        scheduler.addJob(right, false);
        Collection<Job> jobs = scheduler.getJobs();
        assertTrue(jobs.contains(left) && jobs.contains(right));
        // Scheduling a job with a trigger name and group already taken throws SchedulerException
        // and leaves that job unregistered.
        scheduler.scheduleJob(job("first", context -> { }), triggers.newCronTrigger("taken", "refusals", "0 0 3 * * ?", null));
        assertThrows(SchedulerException.class, () -> scheduler.scheduleJob(job("second", context -> { }),
                triggers.newCronTrigger("taken", "refusals", "0 0 3 * * ?", null)));
        assertNull(scheduler.getJob("second"));
        scheduler.deleteJob("first");
    }

    @Test
    void calendarExcludesTimes() throws InterruptedException {
        // The cron calendar excludes the current second and the next two, modulo 60; at second 58
        // the list is 58,59,0. No run may happen within 500 ms, and the next fire time must fall
        // at or after the end of that window.
        long second = System.currentTimeMillis() / 1000;
        String excluded = (second % 60) + "," + ((second + 1) % 60) + "," + ((second + 2) % 60);
        scheduler.getCalendarFactory().newCronCalendar("busy", excluded + " * * * * ?");
        assertFalse(scheduler.getCalendar("busy").isTimeIncluded(System.currentTimeMillis()));
        CountDownLatch runs = new CountDownLatch(1);
        scheduler.scheduleJob(job("skipped", context -> runs.countDown()), triggers.newSimpleTrigger("skip", "fast", 100, -1, "busy"));
        assertFalse(runs.await(500, TimeUnit.MILLISECONDS));
        assertTrue(scheduler.getTrigger("skip").getNextFireTime().getTime() >= (second + 3) * 1000);
        scheduler.deleteJob("skipped");
    }

    @Test
    void interruptsOnlyInterruptableJobs() throws InterruptedException {
        // Both jobs block on release until it opens or five seconds pass; the running latch shows
        // both started, so two jobs are executing.
        CountDownLatch running = new CountDownLatch(2);
        CountDownLatch release = new CountDownLatch(1);
        Job stubborn = job("stubborn", context -> { running.countDown(); awaitQuietly(release); });
        Job polite = new Job() {
            public String getName() { return "polite"; }
            public String getGroup() { return "tests"; }
            public void execute(JobExecutionContext context) { running.countDown(); awaitQuietly(release); }
            @Override
            public void interrupt() { release.countDown(); }
        };
        scheduler.scheduleJob(stubborn, triggers.newSimpleTrigger("once", "slow", 1000, 0, null));
        scheduler.scheduleJob(polite, triggers.newSimpleTrigger("once too", "slow", 1000, 0, null));
        assertTrue(running.await(5, TimeUnit.SECONDS));
        assertEquals(2, scheduler.getCurrentlyExecutingJobs().size());
        // Interrupting a job that does not override interrupt throws
        // UnableToInterruptJobException; polite overrides it to open release, which frees stubborn
        // as well.
        assertThrows(UnableToInterruptJobException.class, () -> scheduler.interrupt("stubborn"));
        assertTrue(scheduler.interrupt("polite"));
    }

    /**
     * Waits at most five seconds, and on interruption restores the thread's interrupt flag instead
     * of dropping it.
     */
    static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
