/*
 * Stand-in for the community's REST backend: a small in-memory HTTP server on loopback that the
 * start command and the tests run, and that the app reaches through its own server-URL setting.
 * It answers the endpoints the app calls with state that the app's own requests change: an account
 * registered here can log in, a wrong password is refused as the real server would, sessions,
 * password resets and magic links are remembered until the server stops.
 */
package uk.co.valroro.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import uk.co.valroro.stubs.pubnub.PubNubServer;

public final class Backend implements AutoCloseable {

    /** What a handler answers: an HTTP status and a JSON body (null for none). */
    private record Reply(int status, JsonElement body) {}

    private interface Route {
        Reply handle(Request request);
    }

    /** One request as the routes see it. */
    private record Request(String method, String path, Map<String, String> query, JsonObject body, Account account) {}

    private final class Account {
        final long id;
        String email;
        String password;
        String displayName;
        boolean onboardingCompleted;
        /** Set once the link of the account's confirmation mail is opened. */
        boolean emailConfirmed;
        final String confirmationToken = UUID.randomUUID().toString();
        final JsonObject agreedLegal = new JsonObject();
        /** The image the account's last uploaded avatar became (ImageDto), or null. */
        JsonObject avatar;
        /** One of the community's admins (AccountDto admin). */
        boolean admin;

        Account(long id, String email, String password) {
            this.id = id;
            this.email = email;
            this.password = password;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("email", email);
            json.addProperty("display_name", displayName);
            json.addProperty("has_password", password != null);
            json.addProperty("onboarding_completed", onboardingCompleted);
            json.addProperty("email_confirmed", emailConfirmed);
            json.add("agreed_legal", agreedLegal);
            json.add("avatar", avatar);
            json.addProperty("admin", admin);
            // rest: the groups the account is a member of (SelectGroupActivity offers these)
            com.google.gson.JsonArray groupIds = new com.google.gson.JsonArray();
            groups.values().stream().filter(g -> g.members.contains(this)).forEach(g -> groupIds.add(g.slug));
            json.add("group_ids", groupIds);
            return countedMember(json, this);
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, Account> accountsByEmail = new ConcurrentHashMap<>();
    /** secret id -> account, one entry a session. */
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> sessionSecrets = new ConcurrentHashMap<>();
    /** password reset token -> email, and magic-link code -> email (what the mails would carry). */
    private final Map<String, String> resetTokens = new ConcurrentHashMap<>();
    private final Map<String, String> magicCodes = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final JsonObject configuration;
    /** The S3 stand-in the app's uploads go to, served on this server (its own file says what it is). */
    private final uk.co.valroro.stubs.s3.S3Bucket uploads = new uk.co.valroro.stubs.s3.S3Bucket("community-uploads");

    private Backend(HttpServer server, JsonObject configuration) {
        this.server = server;
        this.configuration = configuration;
        routes.put("POST /api/v1/accounts", this::register);
        routes.put("POST /api/v1/sessions", this::login);
        routes.put("DELETE /api/v1/session", this::logout);
        routes.put("GET /api/v1/account", r -> signedIn(r, () -> ok(wrap("account", r.account().toJson()))));
        routes.put("PUT /api/v1/account", r -> signedIn(r, () -> {
            r.account().displayName = string(r.body(), "display_name");
            return ok(wrap("account", r.account().toJson()));
        }));
        signinRoutes();
        routes.put("POST /api/v1/passwords", this::requestPasswordReset);
        routes.put("POST /api/v1/passwords/reset_by_token", this::resetPassword);
        routes.put("POST /api/v2/magic_links", this::requestMagicLink);
        routes.put("POST /api/v2/magic_sessions", this::magicSession);
        routes.put("POST /api/v1/openid_connect", this::openidSession);
        routes.put("GET /api/v2/config", r -> ok(configuration.deepCopy()));
        routes.put("GET /api/v2/custom_user_fields", r -> ok(wrap("custom_user_fields", new com.google.gson.JsonArray())));
        routes.put("POST /api/v2/account/complete_onboarding", r -> signedIn(r, () -> {
            r.account().onboardingCompleted = true;
            return new Reply(204, null);
        }));
        // s3: uploads (GetS3UploadParameters, then the AWS SDK's PUT to the S3 stand-in registered
        // here). The signed-in account gets the bucket, its key prefix and short-lived credentials
        // (S3UploadParametersDto policy, credentials). The uploaded file's URL, which the app then
        // hands on, names an object held in the bucket: POST account/avatar (file_url) makes an image
        // of it the account's avatar (refused 400 as OnAvatarUpload.ClientError reads it: invalid_url,
        // does_not_exist, invalid_content_type), answers that image and publishes it on the member's
        // PubNub channel, where the app waits for the processed avatar; a comment's attachments
        // become its images (uploadedImages). The image is the object as the stand-in serves it.
        server.createContext("/" + uploads.name() + "/", uploads);
        java.util.function.Function<String, JsonObject> uploadedImage = key -> {
            JsonObject image = new JsonObject();
            image.addProperty("id", key);
            image.addProperty("url", uploads.objectUrl(url(), key));
            return image;
        };
        java.util.function.Function<JsonObject, com.google.gson.JsonArray> uploadedImages = body -> {
            com.google.gson.JsonArray images = new com.google.gson.JsonArray();
            if (body.has("attachments") && body.get("attachments").isJsonArray()) {
                for (JsonElement attachment : body.getAsJsonArray("attachments")) {
                    String key = uploads.keyOf(attachment.getAsString());
                    if (key != null && String.valueOf(uploads.contentType(key)).startsWith("image/")) images.add(uploadedImage.apply(key));
                }
            }
            return images;
        };
        routes.put("GET /api/v1/uploads/s3_parameters", r -> signedIn(r, () -> {
            JsonObject policy = new JsonObject();
            policy.addProperty("region", "us-east-1");
            policy.addProperty("bucket", uploads.name());
            policy.addProperty("key_prefix", "uploads/" + r.account().id);
            JsonObject credentials = new JsonObject();
            credentials.addProperty("access_key_id", "ASIA" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase());
            credentials.addProperty("secret_access_key", UUID.randomUUID().toString());
            credentials.addProperty("session_token", UUID.randomUUID().toString());
            credentials.addProperty("expiration", java.time.Instant.now().plusSeconds(3600).toString());
            JsonObject parameters = wrap("policy", policy);
            parameters.add("credentials", credentials);
            return ok(parameters);
        }));
        routes.put("POST /api/v1/account/avatar", r -> signedIn(r, () -> {
            String fileUrl = string(r.body(), "file_url");
            if (fileUrl == null || !fileUrl.startsWith("https://" + uploads.name() + ".s3.amazonaws.com/")) {
                return new Reply(400, wrap("error", new com.google.gson.JsonPrimitive("invalid_url")));
            }
            String key = uploads.keyOf(fileUrl);
            if (key == null) return new Reply(400, wrap("error", new com.google.gson.JsonPrimitive("does_not_exist")));
            if (!String.valueOf(uploads.contentType(key)).startsWith("image/")) {
                return new Reply(400, wrap("error", new com.google.gson.JsonPrimitive("invalid_content_type")));
            }
            r.account().avatar = uploadedImage.apply(key);
            publishAvatar(r.account(), r.account().avatar.deepCopy());
            return ok(wrap("avatar", r.account().avatar.deepCopy()));
        }));
        // message: conversations between registered accounts (ConversationService)
        routes.put("GET /api/v1/conversations/available_users", r -> signedIn(r, () -> {
            String query = r.query().get("query");
            com.google.gson.JsonArray users = new com.google.gson.JsonArray();
            accountsByEmail.values().stream()
                .filter(a -> a != r.account())
                .filter(a -> query == null || String.valueOf(a.displayName).toLowerCase().contains(query.toLowerCase()))
                .sorted(java.util.Comparator.comparingLong(a -> a.id))
                .forEach(a -> users.add(memberJson(a, r.account())));
            return page("users", users);
        }));
        routes.put("POST /api/v1/conversations", r -> signedIn(r, () -> {
            java.util.List<Account> members = new java.util.ArrayList<>();
            members.add(r.account());
            if (r.body().has("recipient_ids") && r.body().get("recipient_ids").isJsonArray()) {
                for (JsonElement id : r.body().getAsJsonArray("recipient_ids")) {
                    Account recipient = accountById(id.getAsLong());
                    if (recipient == null) return new Reply(422, wrap("errors", wrap("recipient_ids", error("invalid"))));
                    if (!members.contains(recipient)) members.add(recipient);
                }
            }
            if (members.size() < 2) return new Reply(422, wrap("errors", wrap("recipient_ids", error("blank"))));
            Conversation conversation = new Conversation(ids.incrementAndGet(), string(r.body(), "name"), r.account(), members);
            conversations.add(conversation);
            routes.put("GET /api/v1/conversations/" + conversation.id, r2 -> signedIn(r2, () ->
                conversation.members.contains(r2.account())
                    ? ok(wrap("conversation", conversation.toJson(r2.account())))
                    : new Reply(404, wrap("error", new com.google.gson.JsonPrimitive("not_found")))));
            routes.put("POST /api/v1/conversations/" + conversation.id + "/messages", r2 -> signedIn(r2, () -> {
                if (!conversation.members.contains(r2.account())) return new Reply(404, wrap("error", new com.google.gson.JsonPrimitive("not_found")));
                String content = string(r2.body(), "content");
                if (content == null || content.isBlank()) return new Reply(422, wrap("errors", wrap("content", error("blank"))));
                String replyToId = string(r2.body(), "reply_to_id");
                Message replyTo = replyToId == null ? null : conversation.messages.stream()
                    .filter(m -> String.valueOf(m.id).equals(replyToId)).findFirst().orElse(null);
                Message message = new Message(ids.incrementAndGet(), conversation.id, r2.account(), content, replyTo);
                conversation.messages.add(message);
                publishChatMessage(conversation, message, "message");
                return new Reply(201, wrap("message", message.toJson(r2.account())));
            }));
            routes.put("GET /api/v1/conversations/" + conversation.id + "/messages", r2 -> signedIn(r2, () -> {
                if (!conversation.members.contains(r2.account())) return new Reply(404, wrap("error", new com.google.gson.JsonPrimitive("not_found")));
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                // newest first, as the chat list shows them
                for (int i = conversation.messages.size() - 1; i >= 0; i--) list.add(conversation.messages.get(i).toJson(r2.account()));
                return page("messages", list);
            }));
            return new Reply(201, wrap("conversation", conversation.toJson(r.account())));
        }));
        routes.put("GET /api/v1/conversations", r -> signedIn(r, () -> {
            // one recipient_ids[] value reaches the routes (repeated keys keep the last)
            String recipient = r.query().get("recipient_ids[]");
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            conversations.stream()
                .filter(c -> c.members.contains(r.account()))
                .filter(c -> recipient == null || (c.members.size() == 2
                    && c.members.stream().anyMatch(m -> m != r.account() && String.valueOf(m.id).equals(recipient))))
                .forEach(c -> list.add(c.toJson(r.account())));
            return page("conversations", list);
        }));
        // rest: e-mail preferences of the signed-in account; a PATCH sets the boolean flags it sends
        Map<Long, JsonObject> marketingPreferences = new ConcurrentHashMap<>();
        java.util.function.Function<Account, JsonObject> preferencesOf = account -> marketingPreferences.computeIfAbsent(account.id, id -> {
            JsonObject preferences = new JsonObject();
            preferences.addProperty("global_opt_in", false);
            preferences.addProperty("digest_email", false);
            return preferences;
        });
        routes.put("GET /api/v2/account/marketing_preferences", r -> signedIn(r, () -> ok(wrap("data", preferencesOf.apply(r.account()).deepCopy()))));
        routes.put("PATCH /api/v2/account/marketing_preferences", r -> signedIn(r, () -> {
            JsonObject preferences = preferencesOf.apply(r.account());
            r.body().entrySet().stream()
                .filter(e -> e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isBoolean())
                .forEach(e -> preferences.add(e.getKey(), e.getValue()));
            return ok(wrap("data", preferences.deepCopy()));
        }));
        // post: posts the signed-in account writes on a wall (ModifyPostBody: wall, content,
        // scheduled_at); each new post can then be read (GET), edited (PUT changes its content) and
        // listed on its wall, newest first (PostsResponseDto: posts, meta)
        Map<String, java.util.List<JsonObject>> postsByWall = new ConcurrentHashMap<>();
        routes.put("POST /api/v1/posts", r -> signedIn(r, () -> {
            long id = ids.incrementAndGet();
            JsonObject post = new JsonObject();
            post.addProperty("id", String.valueOf(id));
            post.add("wall", r.body().get("wall"));
            post.add("content", r.body().get("content"));
            describePost(post, r.body());
            post.addProperty("state", "published");
            post.add("author", memberJson(r.account(), r.account()));
            // a post on a group's wall names its group (PostDto.group), in which a post link opens it
            Group wallGroup = r.body().has("wall") ? groups.get(r.body().get("wall").getAsString()) : null;
            if (wallGroup != null) {
                JsonObject group = new JsonObject();
                group.addProperty("slug", wallGroup.slug());
                group.addProperty("name", wallGroup.name());
                post.add("group", group);
            }
            routes.put("GET /api/v1/posts/" + id, r2 -> signedIn(r2, () -> ok(wrap("post", post.deepCopy()))));
            String wall = r.body().has("wall") ? r.body().get("wall").getAsString() : null;
            if (wall != null) {
                postsByWall.computeIfAbsent(wall, w -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(0, post);
                routes.put("GET /api/v1/walls/" + wall + "/posts", r2 -> signedIn(r2, () -> {
                    com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                    postsByWall.get(wall).forEach(p -> list.add(countedPost(p.deepCopy())));
                    return page("posts", list);
                }));
            }
            routes.put("PUT /api/v1/posts/" + id, r2 -> signedIn(r2, () -> {
                if (r2.body().has("content")) post.add("content", r2.body().get("content"));
                describePost(post, r2.body());
                return ok(wrap("post", post.deepCopy()));
            }));
            return ok(wrap("post", post.deepCopy()));
        }));
        // msg2: marking all conversations read moves the member's read mark to each last message
        routes.put("POST /api/v1/conversations/mark_all_as_read", r -> signedIn(r, () -> {
            conversations.stream()
                .filter(c -> c.members.contains(r.account()) && !c.messages.isEmpty())
                .forEach(c -> c.lastRead.put(r.account().id, c.messages.get(c.messages.size() - 1).id));
            return new Reply(204, null);
        }));
        // content2: comments on posts (CommentsServiceRetrofit). Each post created above takes
        // comments (CreateCommentRequestDto: content; query reply_to_id names the thread's top
        // comment) and lists them newest first (CommentsResponseDto: comments, meta); a comment's
        // like (POST/DELETE .../like) changes its likes_count and the signed-in account's likes
        // (LikesResponseDto); no badges are awarded here (CommentBadgeDto.Collection).
        java.util.Set<String> likedComments = ConcurrentHashMap.newKeySet();
        Route createPost = routes.get("POST /api/v1/posts");
        routes.put("POST /api/v1/posts", r -> {
            Reply reply = createPost.handle(r);
            if (reply.status() != 200) return reply;
            String postId = reply.body().getAsJsonObject().getAsJsonObject("post").get("id").getAsString();
            java.util.List<JsonObject> comments = commentsByPost.computeIfAbsent(postId, p -> new java.util.concurrent.CopyOnWriteArrayList<>());
            routes.put("GET /api/v1/posts/" + postId + "/comments", r2 -> signedIn(r2, () -> {
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                comments.forEach(c -> list.add(c.deepCopy()));
                return page("comments", list);
            }));
            routes.put("POST /api/v1/posts/" + postId + "/comments", r2 -> signedIn(r2, () -> {
                long id = ids.incrementAndGet();
                JsonObject comment = new JsonObject();
                comment.addProperty("id", String.valueOf(id));
                comment.add("content", r2.body().get("content"));
                comment.add("author", memberJson(r2.account(), r2.account()));
                comment.addProperty("likes_count", 0);
                comment.add("images", uploadedImages.apply(r2.body()));
                String replyTo = r2.query().get("reply_to_id");
                if (replyTo != null) comment.addProperty("reply_to_id", replyTo);
                comments.add(0, comment);
                routes.put("POST /api/v1/comments/" + id + "/like", r3 -> signedIn(r3, () -> {
                    if (likedComments.add(String.valueOf(id))) comment.addProperty("likes_count", comment.get("likes_count").getAsInt() + 1);
                    return new Reply(204, null);
                }));
                routes.put("DELETE /api/v1/comments/" + id + "/like", r3 -> signedIn(r3, () -> {
                    if (likedComments.remove(String.valueOf(id))) comment.addProperty("likes_count", comment.get("likes_count").getAsInt() - 1);
                    return new Reply(204, null);
                }));
                routes.put("GET /api/v1/comments/" + id, r3 -> signedIn(r3, () -> ok(wrap("comment", comment.deepCopy()))));
                return ok(wrap("comment", comment.deepCopy()));
            }));
            return reply;
        });
        routes.put("GET /api/v1/comments/badges", r -> signedIn(r, () -> ok(wrap("comments", new com.google.gson.JsonArray()))));
        routes.putIfAbsent("GET /api/v1/account/likes", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            if ("Comment".equals(r.query().get("likeable_type"))) {
                likedComments.forEach(id -> list.add(wrap("id", new com.google.gson.JsonPrimitive(id))));
            }
            return ok(wrap("likeables", list));
        }));
        // comments: a post's comment thread as the comment input and a comment's menu use it. The
        // post's list holds its top-level comments with their replies_count; a thread's replies are
        // listed by GET /api/v1/comments/{id}/replies (sort_order desc: newest first). A new comment
        // carries its gif (giphy_ids: gifs published with addGif), its sticker (media_id: a sticker of
        // a published pack) and its mentions (tags: ids of members whose @name the content holds).
        // Its author edits it (PATCH /api/v2/comments/{id}: content, then edited) and deletes it with
        // its replies (DELETE /api/v1/comments/{id}); a member reports it (POST .../reports: reason,
        // ReportCommentResponseDto). GET /api/v2/users/mentionables lists the other members whose
        // display name holds display_name (SearchUsersResponseDto; username: the display name).
        Route createCommentedPost = routes.get("POST /api/v1/posts");
        routes.put("POST /api/v1/posts", r -> {
            Reply reply = createCommentedPost.handle(r);
            if (reply.status() != 200) return reply;
            String postId = reply.body().getAsJsonObject().getAsJsonObject("post").get("id").getAsString();
            java.util.List<JsonObject> comments = commentsByPost.get(postId);
            java.util.function.Function<String, java.util.List<JsonObject>> repliesTo = id ->
                comments.stream().filter(c -> id.equals(string(c, "reply_to_id"))).toList();
            routes.put("GET /api/v1/posts/" + postId + "/comments", r2 -> signedIn(r2, () -> {
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                comments.stream().filter(c -> !c.has("reply_to_id")).forEach(c -> {
                    JsonObject listed = c.deepCopy();
                    listed.addProperty("replies_count", repliesTo.apply(string(c, "id")).size());
                    list.add(listed);
                });
                return page("comments", list);
            }));
            Route createComment = routes.get("POST /api/v1/posts/" + postId + "/comments");
            routes.put("POST /api/v1/posts/" + postId + "/comments", r2 -> {
                Reply created = createComment.handle(r2);
                if (created.status() != 200) return created;
                String id = created.body().getAsJsonObject().getAsJsonObject("comment").get("id").getAsString();
                JsonObject comment = comments.stream().filter(c -> id.equals(string(c, "id"))).findFirst().orElseThrow();
                describeComment(comment, r2.body());
                java.util.function.Predicate<Request> byAuthor = r3 -> r3.account().id == comment.getAsJsonObject("author").get("id").getAsLong();
                routes.put("GET /api/v1/comments/" + id + "/replies", r3 -> signedIn(r3, () -> {
                    java.util.List<JsonObject> replies = new java.util.ArrayList<>(repliesTo.apply(id));
                    if (!"desc".equals(r3.query().get("sort_order"))) java.util.Collections.reverse(replies);
                    com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                    replies.forEach(c -> list.add(c.deepCopy()));
                    return page("comments", list);
                }));
                routes.put("PATCH /api/v2/comments/" + id, r3 -> signedIn(r3, () -> {
                    if (!byAuthor.test(r3)) return new Reply(403, wrap("error", new com.google.gson.JsonPrimitive("forbidden")));
                    describeComment(comment, r3.body());
                    comment.addProperty("edited", true);
                    return ok(wrap("comment", comment.deepCopy()));
                }));
                routes.put("DELETE /api/v1/comments/" + id, r3 -> signedIn(r3, () -> {
                    if (!byAuthor.test(r3)) return new Reply(403, wrap("error", new com.google.gson.JsonPrimitive("forbidden")));
                    comments.removeIf(c -> c == comment || id.equals(string(c, "reply_to_id")));
                    routes.keySet().removeIf(k -> k.endsWith("/comments/" + id) || k.contains("/comments/" + id + "/"));
                    return new Reply(204, null);
                }));
                routes.put("POST /api/v1/comments/" + id + "/reports", r3 -> signedIn(r3, () -> {
                    JsonObject report = new JsonObject();
                    report.addProperty("id", String.valueOf(ids.incrementAndGet()));
                    report.addProperty("comment_id", id);
                    report.addProperty("reason", String.valueOf(string(r3.body(), "reason")));
                    report.addProperty("status", "pending");
                    report.addProperty("created_at", java.time.OffsetDateTime.now().toString());
                    commentReports.add(report);
                    return new Reply(201, wrap("report", report.deepCopy()));
                }));
                return ok(wrap("comment", comment.deepCopy()));
            });
            return reply;
        });
        routes.put("GET /api/v2/users/mentionables", r -> signedIn(r, () -> {
            String needle = r.query().getOrDefault("display_name", "").toLowerCase(java.util.Locale.ROOT);
            com.google.gson.JsonArray users = new com.google.gson.JsonArray();
            accountsByEmail.values().stream()
                .filter(a -> a != r.account() && a.displayName != null && a.displayName.toLowerCase(java.util.Locale.ROOT).contains(needle))
                .sorted(java.util.Comparator.comparingLong(a -> a.id))
                .forEach(a -> {
                    JsonObject user = memberJson(a, r.account());
                    user.addProperty("username", a.displayName);
                    users.add(user);
                });
            return page("users", users);
        }));
        // content: the member directory search (MembersServiceRetrofit.membersSearch, body
        // MembersSearchParam: filters [{id, fields [{name, value}]}]). The free-text filter (id "m",
        // field "text") keeps the registered accounts whose display name contains it, ignoring case;
        // other filters are not applied here. The answer is a SearchMembersResponseDto: results
        // [{user, title}], header_message and meta (no further page).
        routes.put("POST /api/v1/members/search", r -> signedIn(r, () -> {
            String text = "";
            com.google.gson.JsonArray filters = r.body().has("filters") ? r.body().getAsJsonArray("filters") : new com.google.gson.JsonArray();
            for (JsonElement filter : filters) {
                if (!"m".equals(string(filter.getAsJsonObject(), "id"))) continue;
                for (JsonElement field : filter.getAsJsonObject().getAsJsonArray("fields")) {
                    if ("text".equals(string(field.getAsJsonObject(), "name"))) text = string(field.getAsJsonObject(), "value");
                }
            }
            String needle = text == null ? "" : text.toLowerCase(java.util.Locale.ROOT);
            com.google.gson.JsonArray results = new com.google.gson.JsonArray();
            accountsByEmail.values().stream()
                .filter(a -> a.displayName != null && a.displayName.toLowerCase(java.util.Locale.ROOT).contains(needle))
                .sorted(java.util.Comparator.comparingLong(a -> a.id))
                .forEach(a -> {
                    JsonObject item = wrap("user", memberJson(a, r.account()));
                    item.addProperty("title", a.displayName);
                    results.add(item);
                });
            JsonObject json = wrap("results", results);
            json.addProperty("header_message", results.size() + " members");
            json.add("meta", new JsonObject());
            return ok(json);
        }));
        // feeds2: hashtags (HashtagsServiceRetrofit). A post created above whose content names a
        // #tag makes the tag known: its posts are listed newest first (GET /api/v1/hashtags/{text}/posts,
        // PostsResponseDto) and the signed-in account can follow and unfollow it (POST/DELETE
        // /api/v1/hashtags/{text}/follow). GET /api/v1/hashtags lists the known tags with their post
        // counts, or with filter=followed only those the account follows (HashtagsResponseDto).
        Map<String, java.util.List<JsonObject>> postsByTag = new ConcurrentHashMap<>();
        Map<Long, java.util.Set<String>> followedTags = new ConcurrentHashMap<>();
        Route createUntaggedPost = routes.get("POST /api/v1/posts");
        routes.put("POST /api/v1/posts", r -> {
            Reply reply = createUntaggedPost.handle(r);
            if (reply.status() != 200) return reply;
            JsonObject post = reply.body().getAsJsonObject().getAsJsonObject("post");
            String content = post.has("content") && post.get("content").isJsonPrimitive() ? post.get("content").getAsString() : "";
            java.util.regex.Matcher tags = java.util.regex.Pattern.compile("#(\\w+)").matcher(content);
            while (tags.find()) {
                String tag = tags.group(1);
                java.util.List<JsonObject> posts = postsByTag.computeIfAbsent(tag, t -> new java.util.concurrent.CopyOnWriteArrayList<>());
                // a tag named twice in one post lists the post once
                if (!posts.isEmpty() && posts.get(0).get("id").equals(post.get("id"))) continue;
                posts.add(0, post);
                routes.put("GET /api/v1/hashtags/" + tag + "/posts", r2 -> signedIn(r2, () -> {
                    com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                    posts.forEach(p -> list.add(countedPost(p.deepCopy())));
                    return page("posts", list);
                }));
                routes.put("POST /api/v1/hashtags/" + tag + "/follow", r2 -> signedIn(r2, () -> {
                    followedTags.computeIfAbsent(r2.account().id, a -> ConcurrentHashMap.newKeySet()).add(tag);
                    return new Reply(204, null);
                }));
                routes.put("DELETE /api/v1/hashtags/" + tag + "/follow", r2 -> signedIn(r2, () -> {
                    java.util.Set<String> followed = followedTags.get(r2.account().id);
                    if (followed != null) followed.remove(tag);
                    return new Reply(204, null);
                }));
            }
            return reply;
        });
        routes.put("GET /api/v1/hashtags", r -> signedIn(r, () -> {
            java.util.Set<String> followed = followedTags.getOrDefault(r.account().id, java.util.Set.of());
            boolean onlyFollowed = "followed".equals(r.query().get("filter"));
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            postsByTag.forEach((tag, posts) -> {
                if (onlyFollowed && !followed.contains(tag)) return;
                JsonObject hashtag = new JsonObject();
                hashtag.addProperty("id", tag);
                hashtag.addProperty("name", tag);
                hashtag.addProperty("posts_count", posts.size());
                list.add(hashtag);
            });
            return ok(wrap("hashtags", list));
        }));
        // tests: blocking members (FriendRequestsRepository.Api ignore/unignore, MembersServiceRetrofit
        // getBlockedMembers: GetIgnoresResponseDto ignores [{ignored}]) and each account's referral
        // invite link (AccountInviteLinkDto invite_link.url), made at its first request and kept.
        Map<Long, java.util.Set<Account>> ignores = new ConcurrentHashMap<>();
        Map<Long, String> inviteCodes = new ConcurrentHashMap<>();
        Route registerAccount = routes.get("POST /api/v1/accounts");
        routes.put("POST /api/v1/accounts", r -> {
            Reply reply = registerAccount.handle(r);
            if (reply.status() != 201) return reply;
            Account target = accountById(reply.body().getAsJsonObject().getAsJsonObject("user").get("id").getAsLong());
            routes.put("POST /api/v1/accounts/" + target.id + "/ignore", r2 -> signedIn(r2, () -> {
                ignores.computeIfAbsent(r2.account().id, id -> ConcurrentHashMap.newKeySet()).add(target);
                return new Reply(204, null);
            }));
            routes.put("DELETE /api/v1/accounts/" + target.id + "/ignore", r2 -> signedIn(r2, () -> {
                ignores.getOrDefault(r2.account().id, java.util.Set.of()).remove(target);
                return new Reply(204, null);
            }));
            return reply;
        });
        routes.put("GET /api/v1/account/ignores", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            ignores.getOrDefault(r.account().id, java.util.Set.of()).stream()
                .sorted(java.util.Comparator.comparingLong(a -> a.id))
                .forEach(a -> list.add(wrap("ignored", memberJson(a, r.account()))));
            return ok(wrap("ignores", list));
        }));
        routes.put("GET /api/v2/account/referral_invite_link", r -> signedIn(r, () -> {
            String code = inviteCodes.computeIfAbsent(r.account().id, id -> UUID.randomUUID().toString());
            return ok(wrap("invite_link", wrap("url", new com.google.gson.JsonPrimitive(url() + "/invite/" + code))));
        }));
        // tests: Google Play purchases sent for verification (PurchasesApi, VerifyPurchaseDto
        // package_name, subscription_id | product_id, token). A purchase token belongs to the first
        // account that verifies it; another account sending it is refused as the real server does
        // (400, errors.purchase_id "exclusive"), a request without a token too ("required").
        Map<String, Account> purchaseOwners = new ConcurrentHashMap<>();
        routes.put("POST /api/v1/purser/google_purchases", r -> signedIn(r, () -> {
            String token = string(r.body(), "token");
            if (token == null || token.isEmpty()) return new Reply(400, wrap("errors", wrap("purchase_id", new com.google.gson.JsonPrimitive("required"))));
            Account owner = purchaseOwners.putIfAbsent(token, r.account());
            if (owner != null && owner != r.account()) return new Reply(400, wrap("errors", wrap("purchase_id", new com.google.gson.JsonPrimitive("exclusive"))));
            return new Reply(204, null);
        }));
        // tests: the signed-in account asks for its e-mail confirmation mail again
        // (AccountService.resendEmailConfirmation); each request is one more mail sent.
        routes.put("POST /api/v2/account/email_confirmation", r -> signedIn(r, () -> {
            mailConfirmation(r.account());
            return ok(new JsonObject());
        }));
        // tests: the push types the signed-in account has blocked (SettingsServiceRetrofit
        // notification_blocks, NotificationBlocksDto keys such as "livestream/start"); a PUT sets
        // the boolean flags it sends, none is blocked at first.
        Map<Long, JsonObject> notificationBlocks = new ConcurrentHashMap<>();
        routes.put("GET /api/v1/account/notification_blocks", r -> signedIn(r, () ->
            ok(wrap("notification_blocks", notificationBlocks.computeIfAbsent(r.account().id, id -> new JsonObject()).deepCopy()))));
        routes.put("PUT /api/v1/account/notification_blocks", r -> signedIn(r, () -> {
            JsonObject blocks = notificationBlocks.computeIfAbsent(r.account().id, id -> new JsonObject());
            JsonObject sent = r.body().has("notification_blocks") ? r.body().getAsJsonObject("notification_blocks") : new JsonObject();
            sent.entrySet().stream()
                .filter(e -> e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isBoolean())
                .forEach(e -> blocks.add(e.getKey(), e.getValue()));
            return new Reply(204, null);
        }));
        // tests: the analytics collector that the configuration's analytics.url names
        // (SendBatchEvents.Api, AnalyticsPacket key, user_id, platform, app_id, events [{id, name,
        // attributes, timestamp}]). A packet whose key is not the configuration's analytics id is
        // refused; the events of accepted packets are kept.
        routes.put("POST /analytics/events", r -> {
            JsonObject analytics = configuration.has("analytics") ? configuration.getAsJsonObject("analytics") : new JsonObject();
            String key = string(r.body(), "key");
            if (key == null || !key.equals(string(analytics, "id"))) return new Reply(403, wrap("error", new com.google.gson.JsonPrimitive("unknown_key")));
            r.body().getAsJsonArray("events").forEach(e -> analyticsEvents.add(e.getAsJsonObject().deepCopy()));
            return new Reply(204, null);
        });
        // tests: an account's likes of articles (ArticleRepository.Api getAccountLikes with
        // likeable_type "Asset" and likeable_ids[]); other likeable types are answered as before.
        Route otherLikes = routes.get("GET /api/v1/account/likes");
        routes.put("GET /api/v1/account/likes", r -> {
            if (!"Asset".equals(r.query().get("likeable_type"))) return otherLikes.handle(r);
            return signedIn(r, () -> {
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                String id = r.query().get("likeable_ids[]");
                if (id != null && assetLikes.getOrDefault(id, java.util.Set.of()).contains(r.account())) list.add(wrap("id", new com.google.gson.JsonPrimitive(id)));
                return ok(wrap("likeables", list));
            });
        });
        // tests: following members (FriendRequestsRepository.Api PUT/DELETE
        // /api/v2/followed_users/{user_id}: the signed-in account follows or unfollows the user),
        // and each account's lists as the friends pager reads them (FriendsDto users, meta):
        // followed_users are the accounts following it (its followers tab), following_users the
        // accounts it follows.
        // tests: each account's activity feed (NotificationApi: activities [{id, action, text,
        // seen}], newest first); a new follower adds one, whose action links to the follower's profile. An activity is marked seen alone or with
        // all the others (mark_all_seen), and mark_all_unseen undoes that; reset_unread_counter
        // records how many the member has been told about.
        Map<Long, java.util.List<JsonObject>> activities = new ConcurrentHashMap<>();
        Map<Long, Integer> activitiesCounted = new ConcurrentHashMap<>();
        java.util.function.Function<Account, java.util.List<JsonObject>> activitiesOf =
            account -> activities.computeIfAbsent(account.id, id -> new java.util.concurrent.CopyOnWriteArrayList<>());
        java.util.function.BiConsumer<Account, String> addActivity = (account, text) -> {
            JsonObject activity = new JsonObject();
            String id = String.valueOf(ids.incrementAndGet());
            activity.addProperty("id", id);
            activity.addProperty("action", "follow");
            activity.addProperty("text", text);
            activity.addProperty("seen", false);
            activitiesOf.apply(account).add(0, activity);
            routes.put("POST /api/v2/activities/" + id + "/mark_seen", r -> signedIn(r, () -> {
                if (r.account() != account) return new Reply(404, wrap("error", new com.google.gson.JsonPrimitive("not_found")));
                activity.addProperty("seen", true);
                return new Reply(204, null);
            }));
        };
        routes.put("GET /api/v2/activities", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            activitiesOf.apply(r.account()).forEach(a -> list.add(a.deepCopy()));
            return ok(wrap("activities", list));
        }));
        routes.put("POST /api/v2/activities/mark_all_seen", r -> signedIn(r, () -> {
            activitiesOf.apply(r.account()).forEach(a -> a.addProperty("seen", true));
            return new Reply(204, null);
        }));
        routes.put("POST /api/v2/activities/mark_all_unseen", r -> signedIn(r, () -> {
            activitiesOf.apply(r.account()).forEach(a -> a.addProperty("seen", false));
            return new Reply(204, null);
        }));
        routes.put("POST /api/v2/activities/reset_unread_counter", r -> signedIn(r, () -> {
            activitiesCounted.put(r.account().id, activitiesOf.apply(r.account()).size());
            return new Reply(204, null);
        }));
        java.util.function.BiFunction<Account, Boolean, com.google.gson.JsonArray> followList = (account, followers) -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            accountsByEmail.values().stream()
                .filter(other -> followers
                    ? follows.getOrDefault(other.id, java.util.Set.of()).contains(account)
                    : follows.getOrDefault(account.id, java.util.Set.of()).contains(other))
                .sorted(java.util.Comparator.comparingLong(a -> a.id))
                .forEach(other -> list.add(memberJson(other, account)));
            return list;
        };
        Route registerFollowable = routes.get("POST /api/v1/accounts");
        routes.put("POST /api/v1/accounts", r -> {
            Reply reply = registerFollowable.handle(r);
            if (reply.status() != 201) return reply;
            Account target = accountById(reply.body().getAsJsonObject().getAsJsonObject("user").get("id").getAsLong());
            routes.put("PUT /api/v2/followed_users/" + target.id, r2 -> signedIn(r2, () -> {
                if (follows.computeIfAbsent(r2.account().id, id -> ConcurrentHashMap.newKeySet()).add(target)) {
                    addActivity.accept(target, r2.account().displayName + " started following you");
                    activitiesOf.apply(target).get(0).addProperty("action", "/friends/" + r2.account().id);
                }
                return new Reply(204, null);
            }));
            routes.put("DELETE /api/v2/followed_users/" + target.id, r2 -> signedIn(r2, () -> {
                follows.getOrDefault(r2.account().id, java.util.Set.of()).remove(target);
                return new Reply(204, null);
            }));
            routes.put("GET /api/v1/users/" + target.id + "/followed_users", r2 -> signedIn(r2, () -> page("users", followList.apply(target, true))));
            routes.put("GET /api/v1/users/" + target.id + "/following_users", r2 -> signedIn(r2, () -> page("users", followList.apply(target, false))));
            return reply;
        });
        // acct: deleting the signed-in account (DeleteAccountNetwork: DELETE /api/v2/account, body
        // DeleteBody {"delete_content": boolean}). A missing or non-boolean flag is refused with the
        // errors DeleteAccountResponse reads; otherwise the account and its sessions are gone.
        routes.put("DELETE /api/v2/account", r -> signedIn(r, () -> {
            JsonElement flag = r.body().get("delete_content");
            if (flag == null || flag.isJsonNull()) return new Reply(422, wrap("errors", wrap("delete_content", error("missing"))));
            if (!flag.isJsonPrimitive() || !flag.getAsJsonPrimitive().isBoolean()) {
                return new Reply(422, wrap("errors", wrap("delete_content", error("invalid_type"))));
            }
            accountsByEmail.values().remove(r.account());
            sessions.values().removeIf(a -> a == r.account());
            return new Reply(204, null);
        }));
        // search: people by name (SearchApi.searchPeopleByName, GET /api/v1/accounts with query and
        // page). The registered accounts whose display name contains the query, ignoring case,
        // oldest first, all on page 1 (SearchMembersDto: accounts, meta; FriendDto for each).
        routes.put("GET /api/v1/accounts", r -> signedIn(r, () -> {
            String needle = String.valueOf(r.query().getOrDefault("query", "")).toLowerCase(java.util.Locale.ROOT);
            com.google.gson.JsonArray found = new com.google.gson.JsonArray();
            if ("1".equals(r.query().getOrDefault("page", "1"))) {
                accountsByEmail.values().stream()
                    .filter(a -> a.displayName != null && a.displayName.toLowerCase(java.util.Locale.ROOT).contains(needle))
                    .sorted(java.util.Comparator.comparingLong(a -> a.id))
                    .forEach(a -> found.add(memberJson(a, r.account())));
            }
            return page("accounts", found);
        }));
        // gif: Giphy's search and trending pages as GiphyRepository.Api asks for them (GET
        // /v1/gifs/search and /v1/gifs/trending with api_key, q, offset, limit; GiphySearchResultDto
        // data [{id, url, images {original, original_still, fixed_width}}]) over the gifs published
        // with addGif. Search keeps the gifs whose title contains q, ignoring case; trending lists
        // them newest first. A request without an api_key is refused as Giphy does (401).
        routes.put("GET /v1/gifs/search", r -> giphyPage(r, true));
        routes.put("GET /v1/gifs/trending", r -> giphyPage(r, false));
        // event: the events listing (EventsServiceRetrofit getEvents, direction future|past, by start
        // date) and the RSVPs (GET event_rsvps/mine: the signed-in member's own, event_rsvps: who is
        // going, with the counts); events are added by addEvent, RSVPs set by PUT events/{id}/rsvp.
        routes.put("GET /api/v1/events", r -> signedIn(r, () -> {
            boolean future = !"past".equals(r.query().get("direction"));
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            events.values().stream()
                .filter(e -> (java.time.OffsetDateTime.parse(string(e, "start_date")).isAfter(java.time.OffsetDateTime.now())) == future)
                .forEach(e -> list.add(e.deepCopy()));
            return ok(wrap("events", list));
        }));
        routes.put("GET /api/v1/event_rsvps/mine", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            String id = r.query().get("event_ids[]");
            JsonObject mine = id == null ? null : eventRsvps.getOrDefault(id, Map.of()).get(r.account());
            if (mine != null) list.add(mine.deepCopy());
            return ok(wrap("event_rsvps", list));
        }));
        routes.put("GET /api/v1/event_rsvps", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            String id = r.query().get("event_ids[]");
            if (id != null && events.containsKey(id)) {
                Map<Account, JsonObject> rsvps = eventRsvps.getOrDefault(id, Map.of());
                com.google.gson.JsonArray goings = new com.google.gson.JsonArray();
                rsvps.forEach((a, v) -> { if ("going".equals(string(v, "rsvp"))) goings.add(memberJson(a, r.account())); });
                JsonObject data = new JsonObject();
                data.addProperty("event_id", id);
                data.add("goings", goings);
                data.addProperty("total_goings", goings.size());
                data.addProperty("total_not_goings", rsvps.values().stream().filter(v -> "not_going".equals(string(v, "rsvp"))).count());
                data.addProperty("total_rsvps", rsvps.size());
                list.add(data);
            }
            return ok(wrap("data", list));
        }));
        // live3: livestreams (LiveStreamApi). The signed-in host creates a stream (CreateLiveStreamDto
        // title, orientation) and gets its Agora channel, a token and the uid its screen share
        // publishes under; a signed-in viewer then reads the stream (LiveStreamResponseDto livestream
        // {id, channel_name, orientation, rtmp, creator {id, display_name}}, meta {token}) and its
        // screen sharing (ScreenSharingDto uid).
        routes.put("POST /api/v2/livestreams", r -> signedIn(r, () -> {
            long id = ids.incrementAndGet();
            long screenShareUid = ids.incrementAndGet();
            JsonObject creator = new JsonObject();
            creator.addProperty("id", r.account().id);
            creator.addProperty("display_name", r.account().displayName);
            JsonObject livestream = new JsonObject();
            livestream.addProperty("id", id);
            livestream.addProperty("channel_name", "livestream-" + id);
            livestream.add("orientation", r.body().get("orientation"));
            livestream.addProperty("rtmp", false);
            livestream.add("creator", creator);
            JsonObject answer = wrap("livestream", livestream);
            answer.add("meta", wrap("token", new com.google.gson.JsonPrimitive(UUID.randomUUID().toString())));
            routes.put("GET /api/v2/livestreams/" + id, r2 -> signedIn(r2, () -> ok(answer.deepCopy())));
            routes.put("GET /api/v2/livestreams/" + id + "/screen_sharing",
                r2 -> signedIn(r2, () -> ok(wrap("uid", new com.google.gson.JsonPrimitive(screenShareUid)))));
            // The host puts the stream on stand-by, then goes live (go_live, then status live).
            routes.put("PUT /api/v2/livestreams/" + id + "/status", r2 -> signedIn(r2, () -> {
                livestreamStatuses.put(id, string(r2.body(), "status"));
                publishLivestreamStatus(id, string(r2.body(), "status"), r.account());
                return new Reply(204, null);
            }));
            routes.put("POST /api/v2/livestreams/" + id + "/go_live", r2 -> signedIn(r2, () -> new Reply(204, null)));
            return ok(answer.deepCopy());
        }));
        // audit1: the signed-in account accepts the legal documents' versions
        // (ReportLegalDocuments.Api: accepted_terms_and_conditions_version,
        // accepted_privacy_policy_version), which its agreed_legal (AgreedLegalDto) then shows.
        routes.put("PATCH /api/v2/account/legal_document_agreement", r -> signedIn(r, () -> {
            copyVersion(r.body(), "accepted_terms_and_conditions_version", r.account().agreedLegal, "terms_and_conditions_version");
            copyVersion(r.body(), "accepted_privacy_policy_version", r.account().agreedLegal, "privacy_policy_version");
            return new Reply(204, null);
        }));
        // audit1: a post written with a scheduled_at (ModifyPostBody) is listed, with that time, among
        // the signed-in author's scheduled posts (PostsServiceRetrofit.getScheduledPosts, newest
        // first); posts' badges (getBadges, PostBadgeDto.Collection posts) are none here.
        java.util.List<JsonObject> scheduledPosts = new java.util.concurrent.CopyOnWriteArrayList<>();
        Route createUnscheduledPost = routes.get("POST /api/v1/posts");
        routes.put("POST /api/v1/posts", r -> {
            Reply reply = createUnscheduledPost.handle(r);
            if (reply.status() == 200 && r.body().has("scheduled_at")) {
                JsonObject post = ((JsonObject) reply.body()).getAsJsonObject("post");
                post.add("scheduled_at", r.body().get("scheduled_at"));
                scheduledPosts.add(0, post.deepCopy());
            }
            return reply;
        });
        routes.put("GET /api/v1/posts/scheduled", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            scheduledPosts.stream()
                .filter(p -> p.getAsJsonObject("author").get("id").getAsLong() == r.account().id)
                .forEach(p -> list.add(p.deepCopy()));
            return page("posts", list);
        }));
        routes.put("GET /api/v1/posts/badges", r -> signedIn(r, () -> ok(wrap("posts", new com.google.gson.JsonArray()))));
        // audit1: a member's profile as another member sees it (FriendAccountRepository.Api, FriendResponseDto
        // friend): is_friend while the viewer follows the member (the following lists above).
        Route registerViewable = routes.get("POST /api/v1/accounts");
        routes.put("POST /api/v1/accounts", r -> {
            Reply reply = registerViewable.handle(r);
            if (reply.status() != 201) return reply;
            Account member = accountById(reply.body().getAsJsonObject().getAsJsonObject("user").get("id").getAsLong());
            routes.put("GET /api/v1/accounts/" + member.id, r2 -> signedIn(r2, () -> {
                JsonObject friend = memberJson(member, r2.account());
                JsonElement following = routes.get("GET /api/v1/users/" + r2.account().id + "/following_users").handle(r2).body();
                friend.addProperty("is_friend", following.getAsJsonObject().getAsJsonArray("users").contains(memberJson(member, r2.account())));
                return ok(wrap("friend", countedMember(friend, member)));
            }));
            return reply;
        });
        // audit1: members like and unlike posts (PostsServiceRetrofit createLike/deleteLike on
        // /api/v1/posts/{id}/likes), which the post's likes_count and the account's likes
        // (LikeApi.getAccountLikes, likeable_type "Post") then show.
        Route createUnlikedPost = routes.get("POST /api/v1/posts");
        routes.put("POST /api/v1/posts", r -> {
            Reply reply = createUnlikedPost.handle(r);
            if (reply.status() != 200) return reply;
            String id = reply.body().getAsJsonObject().getAsJsonObject("post").get("id").getAsString();
            java.util.Set<Account> likers = postLikes.computeIfAbsent(id, p -> ConcurrentHashMap.newKeySet());
            Route readPost = routes.get("GET /api/v1/posts/" + id);
            routes.put("GET /api/v1/posts/" + id, r2 -> {
                Reply read = readPost.handle(r2);
                if (read.status() == 200) countedPost(read.body().getAsJsonObject().getAsJsonObject("post"));
                return read;
            });
            routes.put("POST /api/v1/posts/" + id + "/likes", r2 -> signedIn(r2, () -> {
                likers.add(r2.account());
                return new Reply(204, null);
            }));
            routes.put("DELETE /api/v1/posts/" + id + "/likes", r2 -> signedIn(r2, () -> {
                likers.remove(r2.account());
                return new Reply(204, null);
            }));
            return reply;
        });
        Route likesOfOtherTypes = routes.get("GET /api/v1/account/likes");
        routes.put("GET /api/v1/account/likes", r -> {
            if (!"Post".equals(r.query().get("likeable_type"))) return likesOfOtherTypes.handle(r);
            return signedIn(r, () -> {
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                postLikes.forEach((id, likers) -> {
                    if (likers.contains(r.account())) list.add(wrap("id", new com.google.gson.JsonPrimitive(id)));
                });
                return ok(wrap("likeables", list));
            });
        });
        // audit1: the signed-in account's custom field values (AccountServiceRetrofit
        // updateCustomUserValues, CustomValuesBody values {field id: value}), kept per account.
        Map<Long, JsonObject> customValues = new ConcurrentHashMap<>();
        routes.put("PATCH /api/v2/account/custom_user_values", r -> signedIn(r, () -> {
            JsonObject values = customValues.computeIfAbsent(r.account().id, id -> new JsonObject());
            if (r.body().has("values")) r.body().getAsJsonObject("values").entrySet().forEach(e -> values.add(e.getKey(), e.getValue()));
            return new Reply(204, null);
        }));
        // audit1: the one feed (PostsServiceRetrofit.getOneFeedPosts): the community's published posts
        // of every wall, newest first (PostsResponseDto posts, meta).
        Route createFeedPost = routes.get("POST /api/v1/posts");
        routes.put("POST /api/v1/posts", r -> {
            Reply reply = createFeedPost.handle(r);
            if (reply.status() == 200 && !r.body().has("scheduled_at")) {
                feedPostIds.add(0, reply.body().getAsJsonObject().getAsJsonObject("post").get("id").getAsString());
            }
            return reply;
        });
        routes.put("GET /api/v1/feed/posts", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (String id : feedPostIds) {
                list.add(routes.get("GET /api/v1/posts/" + id).handle(r).body().getAsJsonObject().get("post"));
            }
            return page("posts", list);
        }));
        // search: posts (SearchApi.searchPosts, GET /api/v2/posts with query "{ query: <text> }" and
        // page): the one feed's posts whose content contains the text, ignoring case, newest first,
        // all on page 1 (PostsResponseDto posts, meta).
        routes.put("GET /api/v2/posts", r -> signedIn(r, () -> {
            String needle = r.query().getOrDefault("query", "").replaceFirst("^\\{ query: (.*) }$", "$1").toLowerCase(java.util.Locale.ROOT);
            com.google.gson.JsonArray found = new com.google.gson.JsonArray();
            for (String id : "1".equals(r.query().getOrDefault("page", "1")) ? feedPostIds : java.util.List.<String>of()) {
                JsonObject post = routes.get("GET /api/v1/posts/" + id).handle(r).body().getAsJsonObject().getAsJsonObject("post");
                JsonElement content = post.get("content");
                if (content != null && content.isJsonPrimitive() && content.getAsString().toLowerCase(java.util.Locale.ROOT).contains(needle)) found.add(post);
            }
            return page("posts", found);
        }));
        // audit2: the signed-in account changes its display name (SettingsServiceRetrofit
        // changeDisplayName, ChangeDisplayNameRequestDto display_name). A name another account
        // has, ignoring case, is refused with errors.display_name "not_available", which
        // ChangeDisplayNameMapper reads; otherwise the account's name is the new one.
        routes.put("PATCH /api/v2/account/display_name", r -> signedIn(r, () -> {
            String name = string(r.body(), "display_name");
            boolean taken = accountsByEmail.values().stream()
                .anyMatch(a -> a != r.account() && a.displayName != null && a.displayName.equalsIgnoreCase(name));
            if (taken) return new Reply(422, wrap("errors", wrap("display_name", new com.google.gson.JsonPrimitive("not_available"))));
            r.account().displayName = name;
            return ok(wrap("display_name", new com.google.gson.JsonPrimitive(name)));
        }));
        // audit2: each account's bookmarks (BookmarkApi: POST /api/v2/account/bookmarks with
        // bookmarkable_type "Post" | "Folder" and bookmarkable_id, DELETE .../{type}/{id}), newest
        // first. GET /api/v3/account/bookmarks lists them as BookmarkListDto (bookmarks [{id,
        // bookmarkable {type, post | folder}}], meta), kept to the type bookmarkable_type[] names (one
        // value reaches the routes); posts are the ones written above, folders addFolder's.
        // GET /api/v2/posts/bookmarks tells which of ids[] are bookmarked (Bookmarked bookmarks).
        // The purser's owned products (PurserApi) are none: nothing is bought here.
        routes.put("POST /api/v2/account/bookmarks", r -> signedIn(r, () -> {
            String type = string(r.body(), "bookmarkable_type");
            String id = string(r.body(), "bookmarkable_id");
            java.util.List<String[]> mine = bookmarks.computeIfAbsent(r.account().id, a -> new java.util.concurrent.CopyOnWriteArrayList<>());
            if (mine.stream().noneMatch(b -> b[0].equals(type) && b[1].equals(id))) mine.add(0, new String[] {type, id});
            routes.put("DELETE /api/v2/account/bookmarks/" + type.toLowerCase(java.util.Locale.ROOT) + "/" + id, r2 -> signedIn(r2, () -> {
                bookmarks.getOrDefault(r2.account().id, java.util.List.of()).removeIf(b -> b[0].equals(type) && b[1].equals(id));
                return new Reply(204, null);
            }));
            return new Reply(204, null);
        }));
        routes.put("GET /api/v3/account/bookmarks", r -> signedIn(r, () -> {
            String type = r.query().get("bookmarkable_type[]");
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            bookmarks.getOrDefault(r.account().id, java.util.List.of()).stream()
                .filter(b -> type == null || b[0].equals(type))
                .forEach(b -> {
                    JsonObject bookmarkable = new JsonObject();
                    bookmarkable.addProperty("type", b[0]);
                    Route post = routes.get("GET /api/v1/posts/" + b[1]);
                    if ("Post".equals(b[0]) && post != null) bookmarkable.add("post", post.handle(r).body().getAsJsonObject().get("post"));
                    Route folder = routes.get("GET /api/v3/folders/" + b[1]);
                    if ("Folder".equals(b[0]) && folder != null) bookmarkable.add("folder", folder.handle(r).body().getAsJsonObject().get("folder"));
                    JsonObject bookmark = new JsonObject();
                    bookmark.addProperty("id", b[0] + "-" + b[1]);
                    bookmark.add("bookmarkable", bookmarkable);
                    list.add(bookmark);
                });
            return page("bookmarks", list);
        }));
        routes.put("GET /api/v2/posts/bookmarks", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            bookmarks.getOrDefault(r.account().id, java.util.List.of()).stream()
                .filter(b -> b[0].equals("Post") && b[1].equals(r.query().get("ids[]")))
                .forEach(b -> list.add(b[1]));
            return ok(wrap("bookmarks", list));
        }));
        routes.put("GET /api/v1/purser/owned_products", r -> signedIn(r, () -> ok(wrap("products", new com.google.gson.JsonArray()))));
        // billing: what the server tells a signed-in installation at start (NetworkGetStartup.Api,
        // StartupDto): is_onboarded as complete_onboarding sets it; sequence counts the account's
        // starts since then (0 before, which the app takes for a fresh installation); no owned
        // subscriptions, as nothing is bought here (the Play Billing stand-in answers unpaid).
        Map<Account, AtomicLong> startsSinceOnboarding = new ConcurrentHashMap<>();
        routes.put("GET /api/v2/startup", r -> signedIn(r, () -> {
            JsonObject startup = new JsonObject();
            JsonObject user = new JsonObject();
            user.addProperty("is_verified", true);
            startup.add("user", user);
            startup.addProperty("is_onboarded", r.account().onboardingCompleted);
            startup.addProperty("sequence", r.account().onboardingCompleted
                ? startsSinceOnboarding.computeIfAbsent(r.account(), a -> new AtomicLong()).incrementAndGet() : 0);
            startup.add("owned_subscriptions", new com.google.gson.JsonArray());
            return ok(startup);
        }));
        // billing: which of the feed's posts the member has bookmarked above (PostBookmarkedDto
        // bookmarks [{id, post_id}]; one post_ids[] value reaches the routes).
        routes.put("GET /api/v1/account/bookmarks/posts", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            bookmarks.getOrDefault(r.account().id, java.util.List.of()).stream()
                .filter(b -> b[0].equals("Post") && b[1].equals(r.query().get("post_ids[]")))
                .forEach(b -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", b[0] + "-" + b[1]);
                    item.addProperty("post_id", Long.parseLong(b[1]));
                    list.add(item);
                });
            return ok(wrap("bookmarks", list));
        }));
        // smoke2: the community's paywall (PaywallApi, PaywallDto heading, description, plans), as
        // the configuration's "paywall" section gives it; none: no plans. Play Billing's stand-in
        // sells none of them, so a plan shows without a store price.
        routes.put("GET /api/v1/purser/paywall", r -> signedIn(r, () -> ok(configuration.has("paywall")
            ? configuration.getAsJsonObject("paywall").deepCopy() : wrap("plans", new com.google.gson.JsonArray()))));
        // rest: the routes the app's jobs call beyond those above, in the shapes its DTOs read.
        // Posts (PostsServiceRetrofit): each post written above is kept (posts) and takes the
        // signed-in account's notification block (NotificationBlockDto blocked), share links
        // (ShareLinkResponseDto share_link {link, title, text}, counted in share_links_count),
        // reports (ReportResponseDto report), its likers' list (MembersServiceRetrofit
        // getPostLikedMembers, members), its author's deletion (then every route of the post
        // answers 404), and its group admin's unpublish, pin (pinned_until) and commenting switch
        // (commenting_enabled).
        Route createBlockablePost = routes.get("POST /api/v1/posts");
        routes.put("POST /api/v1/posts", r -> {
            Reply reply = createBlockablePost.handle(r);
            if (reply.status() != 200) return reply;
            String id = reply.body().getAsJsonObject().getAsJsonObject("post").get("id").getAsString();
            Account author = r.account();
            String wall = string(r.body(), "wall");
            JsonObject post = postsByWall.getOrDefault(wall == null ? "" : wall, java.util.List.of()).stream()
                .filter(p -> id.equals(p.get("id").getAsString())).findFirst().orElse(new JsonObject());
            posts.put(id, post);
            String base = "/api/v1/posts/" + id;
            java.util.Set<Account> blockers = ConcurrentHashMap.newKeySet();
            routes.put("GET " + base + "/notification_block", r2 -> signedIn(r2, () ->
                ok(wrap("blocked", new com.google.gson.JsonPrimitive(blockers.contains(r2.account()))))));
            routes.put("POST " + base + "/notification_block", r2 -> signedIn(r2, () -> {
                blockers.add(r2.account());
                return new Reply(204, null);
            }));
            routes.put("DELETE " + base + "/notification_block", r2 -> signedIn(r2, () -> {
                blockers.remove(r2.account());
                return new Reply(204, null);
            }));
            routes.put("POST " + base + "/share_links", r2 -> signedIn(r2, () -> {
                post.addProperty("share_links_count", (post.has("share_links_count") ? post.get("share_links_count").getAsInt() : 0) + 1);
                JsonObject link = new JsonObject();
                link.addProperty("link", url() + "/posts/" + id);
                link.addProperty("title", author.displayName);
                link.add("text", post.get("content"));
                return ok(wrap("share_link", link));
            }));
            routes.put("POST " + base + "/reports", r2 -> signedIn(r2, () -> {
                JsonObject report = new JsonObject();
                report.addProperty("id", String.valueOf(ids.incrementAndGet()));
                report.addProperty("post_id", id);
                report.add("reason", r2.body().get("reason"));
                report.addProperty("status", "pending");
                report.addProperty("created_at", java.time.OffsetDateTime.now().toString());
                reports.add(report);
                return ok(wrap("report", report.deepCopy()));
            }));
            routes.put("GET " + base + "/likes", r2 -> signedIn(r2, () -> {
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                postLikes.getOrDefault(id, java.util.Set.of()).forEach(a -> list.add(memberJson(a, r2.account())));
                return page("members", list);
            }));
            routes.put("DELETE " + base, r2 -> signedIn(r2, () -> {
                if (r2.account() != author) return new Reply(403, wrap("error", new com.google.gson.JsonPrimitive("forbidden")));
                routes.keySet().removeIf(k -> k.endsWith(" " + base) || k.contains(" " + base + "/"));
                java.util.function.Predicate<JsonObject> deleted = p -> id.equals(p.get("id").getAsString());
                postsByWall.values().forEach(l -> l.removeIf(deleted));
                postsByTag.values().forEach(l -> l.removeIf(deleted));
                scheduledPosts.removeIf(deleted);
                feedPostIds.remove(id);
                posts.remove(id);
                return new Reply(204, null);
            }));
            Route groupAdmin = r2 -> {
                Group group = wall == null ? null : groups.get(wall);
                return group != null && group.admin() == r2.account() ? null : new Reply(403, wrap("error", new com.google.gson.JsonPrimitive("forbidden")));
            };
            routes.put("POST " + base + "/unpublish", r2 -> signedIn(r2, () -> {
                Reply refused = groupAdmin.handle(r2);
                if (refused != null) return refused;
                post.addProperty("state", "unpublished");
                return new Reply(204, null);
            }));
            routes.put("PATCH " + base, r2 -> signedIn(r2, () -> {
                Reply refused = groupAdmin.handle(r2);
                if (refused != null) return refused;
                if (r2.body().has("pinned_until")) post.addProperty("pinned", !r2.body().get("pinned_until").isJsonNull());
                if (r2.body().has("commenting_enabled")) post.addProperty("commentable", Boolean.parseBoolean(string(r2.body(), "commenting_enabled")));
                return new Reply(204, null);
            }));
            return reply;
        });
        contentRoutes();
        // rest: the account's poll votes (VotesResponseDto votes [{question_id}]), over every poll
        // (one question_ids[] value reaches the routes, so all are answered); polls come with addPoll.
        routes.put("GET /api/v1/account/poll_votes", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            pollVotes.values().forEach(votes -> {
                String question = votes.get(r.account());
                if (question != null) list.add(wrap("question_id", new com.google.gson.JsonPrimitive(question)));
            });
            return ok(wrap("votes", list));
        }));
        // rest: profiles (each registered account): the member's published posts, newest first
        // (PostsServiceRetrofit.getAccountPosts), their badges (BadgesResponse: none are awarded
        // here) and reports about them (FriendRequestsRepository.Api reportUser, form field reason).
        Route registerReportable = routes.get("POST /api/v1/accounts");
        routes.put("POST /api/v1/accounts", r -> {
            Reply reply = registerReportable.handle(r);
            if (reply.status() != 201) return reply;
            Account member = accountById(reply.body().getAsJsonObject().getAsJsonObject("user").get("id").getAsLong());
            routes.put("GET /api/v1/users/" + member.id + "/posts", r2 -> signedIn(r2, () -> {
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                for (String id : feedPostIds) {
                    JsonObject post = routes.get("GET /api/v1/posts/" + id).handle(r2).body().getAsJsonObject().getAsJsonObject("post");
                    if (post.getAsJsonObject("author").get("id").getAsLong() == member.id) list.add(post);
                }
                return page("posts", list);
            }));
            routes.put("GET /api/v2/users/" + member.id + "/badges", r2 -> signedIn(r2, () -> ok(wrap("badges", new com.google.gson.JsonArray()))));
            routes.put("POST /api/v1/accounts/" + member.id + "/reports", r2 -> signedIn(r2, () -> {
                JsonObject report = new JsonObject();
                report.addProperty("user_id", member.id);
                report.add("reason", r2.body().get("reason"));
                reports.add(report);
                return new Reply(204, null);
            }));
            return reply;
        });
        // rest: groups (GroupsApi): every group, the ones the account may join, the account's own.
        java.util.function.BiFunction<Request, java.util.function.Predicate<Group>, Reply> groupList = (r, keep) -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            groups.values().stream().filter(keep).forEach(g -> list.add(groupJson(g, r.account())));
            return page("groups", list);
        });
        routes.put("GET /api/v1/groups", r -> groupList.apply(r, g -> true));
        routes.put("GET /api/v1/groups/available", r -> groupList.apply(r, g -> !g.members().contains(r.account())));
        routes.put("GET /api/v1/account/groups", r -> groupList.apply(r, g -> g.members().contains(r.account())));
        // rest: chats (ConversationService). A new chat opens with a create_group service message
        // from its creator (data.members: the others' names), which the creator has read; a member
        // reads up to a message (mark_as_read), marks the chat unread, archives and unarchives it
        // for themself (the list's archived filter), renames it (form field name) and leaves it
        // (a leave_group message). A message's author edits it (content) or deletes it; a sender has
        // read their own message.
        Route createChat = routes.get("POST /api/v1/conversations");
        routes.put("POST /api/v1/conversations", r -> {
            Reply reply = createChat.handle(r);
            if (reply.status() != 201) return reply;
            String chatId = reply.body().getAsJsonObject().getAsJsonObject("conversation").get("id").getAsString();
            Conversation chat = conversations.stream().filter(c -> String.valueOf(c.id).equals(chatId)).findFirst().orElseThrow();
            java.util.function.BiFunction<Account, String, Message> serviceMessage = (author, action) -> {
                Message message = new Message(ids.incrementAndGet(), chat.id, author, "", null);
                message.data = new JsonObject();
                message.data.addProperty("action", action);
                com.google.gson.JsonArray names = new com.google.gson.JsonArray();
                chat.members.stream().filter(a -> a != author).forEach(a -> names.add(a.displayName));
                message.data.add("members", names);
                chat.messages.add(message);
                chat.lastRead.put(author.id, message.id);
                return message;
            };
            serviceMessage.apply(r.account(), "create_group");
            String base = "/api/v1/conversations/" + chatId;
            java.util.function.Function<Request, Reply> notMember = r2 -> chat.members.contains(r2.account()) ? null
                : new Reply(404, wrap("error", new com.google.gson.JsonPrimitive("not_found")));
            java.util.function.BiConsumer<String, java.util.function.Consumer<Account>> memberAction = (route, action) ->
                routes.put(route, r2 -> signedIn(r2, () -> {
                    Reply refused = notMember.apply(r2);
                    if (refused != null) return refused;
                    action.accept(r2.account());
                    return new Reply(204, null);
                }));
            memberAction.accept("POST " + base + "/archive", chat.archivedBy::add);
            memberAction.accept("POST " + base + "/unarchive", chat.archivedBy::remove);
            memberAction.accept("POST " + base + "/mark_as_unread", a -> chat.lastRead.remove(a.id));
            memberAction.accept("DELETE " + base + "/membership", a -> {
                serviceMessage.apply(a, "leave_group");
                chat.members.remove(a);
            });
            routes.put("PATCH " + base, r2 -> signedIn(r2, () -> {
                Reply refused = notMember.apply(r2);
                if (refused != null) return refused;
                chat.name = string(r2.body(), "name");
                return ok(wrap("conversation", chat.toJson(r2.account())));
            }));
            Route send = routes.get("POST " + base + "/messages");
            routes.put("POST " + base + "/messages", r2 -> {
                Reply sent = send.handle(r2);
                if (sent.status() != 201) return sent;
                String messageId = sent.body().getAsJsonObject().getAsJsonObject("message").get("id").getAsString();
                Message message = chat.messages.stream().filter(m -> String.valueOf(m.id).equals(messageId)).findFirst().orElseThrow();
                chat.lastRead.put(r2.account().id, message.id);
                String messageBase = "/api/v1/messages/" + messageId;
                java.util.function.Function<Request, Reply> notAuthor = r3 -> r3.account() == message.author ? null
                    : new Reply(403, wrap("error", new com.google.gson.JsonPrimitive("forbidden")));
                routes.put("PUT " + messageBase, r3 -> signedIn(r3, () -> {
                    Reply refused = notAuthor.apply(r3);
                    if (refused != null) return refused;
                    String content = string(r3.body(), "content");
                    if (content == null || content.isBlank()) return new Reply(422, wrap("errors", wrap("content", error("blank"))));
                    message.content = content;
                    publishChatMessage(chat, message, "message_edit");
                    return ok(wrap("message", message.toJson(r3.account())));
                }));
                routes.put("DELETE " + messageBase, r3 -> signedIn(r3, () -> {
                    Reply refused = notAuthor.apply(r3);
                    if (refused != null) return refused;
                    chat.messages.remove(message);
                    routes.keySet().removeIf(k -> k.endsWith(" " + messageBase) || k.contains(" " + messageBase + "/"));
                    return new Reply(204, null);
                }));
                memberAction.accept("POST " + messageBase + "/mark_as_read", a -> chat.lastRead.put(a.id, message.id));
                return sent;
            });
            return new Reply(201, wrap("conversation", chat.toJson(r.account())));
        });
        Route listChats = routes.get("GET /api/v1/conversations");
        routes.put("GET /api/v1/conversations", r -> {
            Reply reply = listChats.handle(r);
            String archived = r.query().get("archived");
            if (reply.status() != 200 || archived == null) return reply;
            reply.body().getAsJsonObject().getAsJsonArray("conversations").asList()
                .removeIf(c -> c.getAsJsonObject().get("archived").getAsBoolean() != Boolean.parseBoolean(archived));
            return reply;
        });
        // rest: the walkthrough the configuration names (walkthrough.steps [{step_id, position}]):
        // a member marks each step seen, and the start-up then tells the furthest step seen
        // (StartupDto last_walkthrough_step {step}).
        Map<Account, java.util.Set<String>> stepsSeen = new ConcurrentHashMap<>();
        com.google.gson.JsonArray walkthroughSteps = configuration.has("walkthrough") && configuration.getAsJsonObject("walkthrough").has("steps")
            ? configuration.getAsJsonObject("walkthrough").getAsJsonArray("steps") : new com.google.gson.JsonArray();
        for (JsonElement step : walkthroughSteps) {
            String stepId = string(step.getAsJsonObject(), "step_id");
            routes.put("POST /api/v2/walkthrough_steps/" + stepId + "/mark_seen", r -> signedIn(r, () -> {
                stepsSeen.computeIfAbsent(r.account(), a -> ConcurrentHashMap.newKeySet()).add(stepId);
                return new Reply(204, null);
            }));
        }
        Route startupWithoutSteps = routes.get("GET /api/v2/startup");
        routes.put("GET /api/v2/startup", r -> {
            Reply reply = startupWithoutSteps.handle(r);
            if (reply.status() != 200) return reply;
            java.util.Set<String> seen = stepsSeen.getOrDefault(r.account(), java.util.Set.of());
            walkthroughSteps.asList().stream()
                .filter(step -> seen.contains(string(step.getAsJsonObject(), "step_id")))
                .max(java.util.Comparator.comparingInt(step -> step.getAsJsonObject().has("position") ? step.getAsJsonObject().get("position").getAsInt() : 0))
                .ifPresent(step -> reply.body().getAsJsonObject().add("last_walkthrough_step", wrap("step", step.deepCopy())));
            return reply;
        });
        // rest: the registration page's texts, from the community's settings (registration_snippets
        // {title, intro}); read before anyone signs in.
        routes.put("GET /api/v2/snippets/registration", r -> ok(configuration.has("registration_snippets")
            ? configuration.get("registration_snippets").deepCopy() : new JsonObject()));
        // rest: how many activities came since the member was last told (ActivitiesTotalCountDto
        // count, the notifications tab's badge).
        routes.put("GET /api/v2/activities/total_count", r -> signedIn(r, () -> ok(wrap("count", new com.google.gson.JsonPrimitive(
            Math.max(0, activitiesOf.apply(r.account()).size() - activitiesCounted.getOrDefault(r.account().id, 0)))))));
        // rest: the account's completed courses (LmsApi.getCoursesByType "completed": enrolled, every
        // lesson completed), the member directory's newest members (its filters: memberFilterRoutes),
        // and the files search (SearchApi
        // searchArticles: the articles whose name holds the query, ignoring case, all on page 1).
        routes.put("GET /api/v2/account/courses/completed", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            courses.values().stream().map(c -> c.apply(r.account())).filter(java.util.Objects::nonNull)
                .filter(c -> c.getAsJsonObject("user_enrollment").get("completed").getAsBoolean()).forEach(list::add);
            return countedPage("data", list);
        }));
        routes.put("GET /api/v1/members/new", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            accountsByEmail.values().stream().sorted(java.util.Comparator.comparingLong((Account a) -> a.id).reversed())
                .forEach(a -> list.add(memberJson(a, r.account())));
            return page("members", list);
        }));
        routes.put("GET /api/v2/files", r -> signedIn(r, () -> {
            String needle = r.query().getOrDefault("query", "").toLowerCase(java.util.Locale.ROOT);
            com.google.gson.JsonArray found = new com.google.gson.JsonArray();
            if ("1".equals(r.query().getOrDefault("page", "1"))) {
                articles.stream().filter(a -> string(a, "name").toLowerCase(java.util.Locale.ROOT).contains(needle)).forEach(a -> found.add(a.deepCopy()));
            }
            return page("files", found);
        }));
        // rest: livestreams (LiveStreamApi, LiveStreamChatApi). A member who opens a stream joins its
        // participants as audience (ParticipantDto.Collection participants [{id, display_name,
        // role}]); the host changes a participant's role and stops the stream (status off); members
        // raise and lower their hand and the host reports the viewer count; the stream's chat keeps
        // the messages sent (ChatMessageDto.Collection messages, newest first); a chat session
        // (NewChatResponseDto id) is kept alive by its heartbeats.
        Route createLivestream = routes.get("POST /api/v2/livestreams");
        routes.put("POST /api/v2/livestreams", r -> {
            Reply reply = createLivestream.handle(r);
            if (reply.status() != 200) return reply;
            long id = reply.body().getAsJsonObject().getAsJsonObject("livestream").get("id").getAsLong();
            Account host = r.account();
            String base = "/api/v2/livestreams/" + id;
            Map<Account, String> participants = java.util.Collections.synchronizedMap(new LinkedHashMap<>());
            java.util.Set<Account> hands = livestreamHands.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet());
            java.util.List<JsonObject> chat = new java.util.concurrent.CopyOnWriteArrayList<>();
            Route hostOnly = r2 -> r2.account() == host ? null : new Reply(403, wrap("error", new com.google.gson.JsonPrimitive("forbidden")));
            Route read = routes.get("GET " + base);
            routes.put("GET " + base, r2 -> {
                Reply stream = read.handle(r2);
                if (stream.status() == 200 && r2.account() != host && participants.putIfAbsent(r2.account(), "audience") == null) {
                    Account participant = r2.account();
                    routes.put("PUT " + base + "/participants/" + participant.id + "/role", r3 -> signedIn(r3, () -> {
                        Reply refused = hostOnly.handle(r3);
                        if (refused != null) return refused;
                        participants.put(participant, string(r3.body(), "role"));
                        return new Reply(204, null);
                    }));
                }
                return stream;
            });
            routes.put("GET " + base + "/participants", r2 -> signedIn(r2, () -> {
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                synchronized (participants) {
                    participants.forEach((a, role) -> {
                        JsonObject participant = new JsonObject();
                        participant.addProperty("id", a.id);
                        participant.addProperty("display_name", a.displayName);
                        participant.addProperty("role", role);
                        list.add(participant);
                    });
                }
                return ok(wrap("participants", list));
            }));
            routes.put("PUT " + base + "/hand", r2 -> signedIn(r2, () -> {
                JsonElement raised = r2.body().get("raised");
                if (raised != null && raised.getAsBoolean()) hands.add(r2.account()); else hands.remove(r2.account());
                // the host hears of it on the control channel (ParticipantHandRaiseDto)
                JsonObject user = new JsonObject();
                user.addProperty("id", r2.account().id);
                user.addProperty("display_name", r2.account().displayName);
                JsonObject message = new JsonObject();
                message.addProperty("action", "HandRaised");
                message.addProperty("stream_id", id);
                message.add("user", user);
                message.addProperty("raised", hands.contains(r2.account()));
                publishOn("control_v2_channel", message);
                return new Reply(204, null);
            }));
            routes.put("PUT " + base + "/viewers", r2 -> signedIn(r2, () -> {
                Reply refused = hostOnly.handle(r2);
                if (refused != null) return refused;
                livestreamViewers.put(id, r2.body().get("viewer_count").getAsInt());
                return new Reply(204, null);
            }));
            routes.put("POST " + base + "/stop", r2 -> signedIn(r2, () -> {
                Reply refused = hostOnly.handle(r2);
                if (refused != null) return refused;
                livestreamStatuses.put(id, "off");
                publishLivestreamStatus(id, "off", host);
                return new Reply(204, null);
            }));
            routes.put("GET " + base + "/messages", r2 -> signedIn(r2, () -> {
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                for (int i = chat.size() - 1; i >= 0; i--) list.add(chat.get(i).deepCopy());
                return ok(wrap("messages", list));
            }));
            routes.put("POST " + base + "/messages", r2 -> signedIn(r2, () -> {
                String content = string(r2.body(), "content");
                if (content == null || content.isBlank()) return new Reply(422, wrap("errors", wrap("content", error("blank"))));
                JsonObject author = new JsonObject();
                author.addProperty("id", r2.account().id);
                author.addProperty("display_name", r2.account().displayName);
                JsonObject message = new JsonObject();
                message.addProperty("id", ids.incrementAndGet());
                message.addProperty("livestream_id", id);
                message.addProperty("content", content);
                message.add("author", author);
                chat.add(message);
                publishOn("livestream_channel", message);
                return new Reply(204, null);
            }));
            return reply;
        });
        routes.put("POST /api/v2/livestreams/chat_sessions", r -> signedIn(r, () -> {
            long session = ids.incrementAndGet();
            routes.put("POST /api/v2/livestreams/chat_sessions/" + session + "/heartbeat", r2 -> signedIn(r2, () -> {
                chatHeartbeats.put(session, System.currentTimeMillis());
                return new Reply(204, null);
            }));
            chatHeartbeats.put(session, System.currentTimeMillis());
            return ok(wrap("id", new com.google.gson.JsonPrimitive(session)));
        }));
        // host: a member who first opens a stream joins its audience, which the host hears of on the
        // control channel (ObserveAudienceUpdate's CountUpdateDto: action AudienceUpdated, event_name
        // joined, total_audience, stream_id, user {id, display_name}).
        Route createHosted = routes.get("POST /api/v2/livestreams");
        routes.put("POST /api/v2/livestreams", r -> {
            Reply reply = createHosted.handle(r);
            if (reply.status() != 200) return reply;
            long id = reply.body().getAsJsonObject().getAsJsonObject("livestream").get("id").getAsLong();
            Account host = r.account();
            java.util.Set<Account> audience = ConcurrentHashMap.newKeySet();
            Route read = routes.get("GET /api/v2/livestreams/" + id);
            routes.put("GET /api/v2/livestreams/" + id, r2 -> {
                Reply stream = read.handle(r2);
                if (stream.status() == 200 && r2.account() != host && audience.add(r2.account())) {
                    JsonObject user = new JsonObject();
                    user.addProperty("id", r2.account().id);
                    user.addProperty("display_name", r2.account().displayName);
                    JsonObject message = new JsonObject();
                    message.addProperty("action", "AudienceUpdated");
                    message.addProperty("event_name", "joined");
                    message.addProperty("total_audience", audience.size());
                    message.addProperty("stream_id", id);
                    message.add("user", user);
                    publishOn("control_v2_channel", message);
                }
                return stream;
            });
            return reply;
        });
        memberFilterRoutes();
        servePubNub(server);
    }

    // rest: posts as written (by id; addPoll and addVideoPost add to them), reports sent about posts
    // and members, each poll's votes (poll id -> voter -> question id), livestream viewer counts,
    // raised hands and chat session heartbeats.
    private final Map<String, JsonObject> posts = new ConcurrentHashMap<>();
    // the members who like each post (by post id), and the one feed's post ids, newest first
    private final Map<String, java.util.Set<Account>> postLikes = new ConcurrentHashMap<>();
    private final java.util.List<String> feedPostIds = new java.util.concurrent.CopyOnWriteArrayList<>();
    // each post's comments and replies (by post id), newest first
    private final Map<String, java.util.List<JsonObject>> commentsByPost = new ConcurrentHashMap<>();

    /** The post as it is read, with its counts of likes and comments (PostDto likes_count, comments_count); returns it. */
    private JsonObject countedPost(JsonObject post) {
        post.addProperty("likes_count", postLikes.getOrDefault(string(post, "id"), java.util.Set.of()).size());
        post.addProperty("comments_count", commentsByPost.getOrDefault(string(post, "id"), java.util.List.of()).size());
        return post;
    }

    /** The member's profile counts (AccountDto, FriendDto): followers, followed members and posts in the feed. */
    private JsonObject countedMember(JsonObject json, Account member) {
        java.util.Set<Account> followed = follows.getOrDefault(member.id, java.util.Set.of());
        json.addProperty("followers_count", accountsByEmail.values().stream().filter(a -> follows.getOrDefault(a.id, java.util.Set.of()).contains(member)).count());
        json.addProperty("following_count", accountsByEmail.values().stream().filter(followed::contains).count());
        json.addProperty("posts_count", feedPostIds.stream().map(posts::get)
            .filter(p -> p != null && p.has("author") && p.getAsJsonObject("author").get("id").getAsLong() == member.id).count());
        return json;
    }

    private final java.util.List<JsonObject> reports = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<String, Map<Account, String>> pollVotes = new ConcurrentHashMap<>();
    private final Map<Long, Integer> livestreamViewers = new ConcurrentHashMap<>();
    private final Map<Long, java.util.Set<Account>> livestreamHands = new ConcurrentHashMap<>();
    private final Map<Long, Long> chatHeartbeats = new ConcurrentHashMap<>();

    /** The e-mail addresses of the members whose hand is raised in this livestream. */
    public java.util.List<String> raisedHands(long streamId) {
        return livestreamHands.getOrDefault(streamId, java.util.Set.of()).stream().map(a -> a.email).sorted().toList();
    }

    /** The reasons of the reports sent about this post or member, oldest first. */
    public java.util.List<String> reportsAbout(String id) {
        return reports.stream().filter(r -> id.equals(string(r, "post_id")) || id.equals(string(r, "user_id")))
            .map(r -> string(r, "reason")).toList();
    }

    /** Writes a post as the account with this e-mail would (POST /api/v1/posts) and returns it as kept. */
    private JsonObject writePost(String authorEmail, String wall, String content) {
        JsonObject body = new JsonObject();
        body.addProperty("wall", wall);
        body.addProperty("content", content);
        Account author = accountsByEmail.get(authorEmail.toLowerCase());
        Reply reply = routes.get("POST /api/v1/posts").handle(new Request("POST", "/api/v1/posts", Map.of(), body, author));
        return posts.get(reply.body().getAsJsonObject().getAsJsonObject("post").get("id").getAsString());
    }

    // content: what a server reads out of a post as it is written or edited (PostDto): the images,
    // attachments and action_button its request carries, and from its text its #tags (hashtags [{text,
    // indices}]), its @mentions of members by display name (mentions [{user_id, username,
    // indices}]) and its links (external_links [{canonical_url, og_metadata}]), each with the
    // preview made for it (POST /api/v2/external_links, as the composer asks) or its address alone.
    private final Map<String, JsonObject> linkPreviews = new ConcurrentHashMap<>();

    private void describePost(JsonObject post, JsonObject request) {
        for (String key : new String[] {"images", "attachments", "action_button"}) {
            if (request.has(key)) post.add(key, request.get(key).deepCopy());
        }
        // the button it keeps has an id: a fresh one where the request gives none
        JsonElement button = request.get("action_button");
        if (button != null && button.isJsonObject() && string(button.getAsJsonObject(), "id") == null) {
            post.getAsJsonObject("action_button").addProperty("id", String.valueOf(ids.incrementAndGet()));
        }
        String content = post.has("content") && post.get("content").isJsonPrimitive() ? post.get("content").getAsString() : "";
        com.google.gson.JsonArray hashtags = new com.google.gson.JsonArray();
        java.util.regex.Matcher tag = java.util.regex.Pattern.compile("#(\\w+)").matcher(content);
        while (tag.find()) hashtags.add(indexed("text", tag.group(1), tag.start(), tag.end()));
        com.google.gson.JsonArray mentions = new com.google.gson.JsonArray();
        for (Account member : accountsByEmail.values()) {
            String name = "@" + member.displayName;
            for (int at = content.indexOf(name); member.displayName != null && at >= 0; at = content.indexOf(name, at + 1)) {
                int end = at + name.length();
                if (end < content.length() && Character.isLetterOrDigit(content.charAt(end))) continue;
                JsonObject mention = indexed("username", member.displayName, at, end);
                mention.addProperty("user_id", String.valueOf(member.id));
                mentions.add(mention);
            }
        }
        com.google.gson.JsonArray links = new com.google.gson.JsonArray();
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("https?://\\S+[^\\s.,;:!?)]").matcher(content);
        while (link.find()) {
            JsonObject bare = wrap("canonical_url", new com.google.gson.JsonPrimitive(link.group()));
            bare.add("og_metadata", wrap("og:url", new com.google.gson.JsonPrimitive(link.group())));
            links.add(linkPreviews.getOrDefault(link.group(), bare).deepCopy());
        }
        post.add("hashtags", hashtags);
        post.add("mentions", mentions);
        post.add("external_links", links);
    }

    private static JsonObject indexed(String key, String value, int start, int end) {
        JsonObject found = wrap(key, new com.google.gson.JsonPrimitive(value));
        com.google.gson.JsonArray indices = new com.google.gson.JsonArray();
        indices.add(start);
        indices.add(end);
        found.add("indices", indices);
        return found;
    }

    /**
     * Writes a post with a solid-colour image (ImageDto id, url, versions) as the account with
     * this e-mail would post it (POST /api/v1/posts with images); returns the image's url.
     */
    public String addImagePost(String authorEmail, String wall, String content) {
        String id = String.valueOf(ids.incrementAndGet());
        String imageUrl = serveMedia(url() + "/media/" + id + ".png", "image/png", solidImage("png", 320, java.awt.Color.ORANGE));
        JsonObject version = wrap("url", new com.google.gson.JsonPrimitive(imageUrl));
        version.addProperty("width", 320);
        version.addProperty("height", 320);
        JsonObject image = wrap("id", new com.google.gson.JsonPrimitive(id));
        image.addProperty("url", imageUrl);
        image.add("versions", wrap("original", version));
        JsonObject body = new JsonObject();
        body.addProperty("wall", wall);
        body.addProperty("content", content);
        body.add("images", new com.google.gson.JsonArray());
        body.getAsJsonArray("images").add(image);
        routes.get("POST /api/v1/posts").handle(new Request("POST", "/api/v1/posts", Map.of(), body, accountsByEmail.get(authorEmail.toLowerCase())));
        return imageUrl;
    }

    // content: the folders whose name holds the query, ignoring case, all on page 1 (SearchApi
    // searchFolders: SearchFoldersDto folders, meta); whether the account has scheduled posts
    // (HasScheduledPosts: GET /api/v2/account/scheduled_posts, posts [{id}], its scheduled posts
    // above); and the tracking of what members watch (LegacySendEvent: query event_type,
    // resource_type, resource_id), accepted when it names its event and resource.
    private void contentRoutes() {
        routes.put("GET /api/v3/folders/search", r -> signedIn(r, () -> {
            String needle = r.query().getOrDefault("query", "").toLowerCase(java.util.Locale.ROOT);
            com.google.gson.JsonArray found = new com.google.gson.JsonArray();
            if ("1".equals(r.query().getOrDefault("page", "1"))) {
                folderItems.keySet().stream().sorted(java.util.Comparator.comparingLong(Long::parseLong))
                    .map(id -> routes.get("GET /api/v3/folders/" + id).handle(r).body().getAsJsonObject().getAsJsonObject("folder"))
                    .filter(f -> string(f, "name").toLowerCase(java.util.Locale.ROOT).contains(needle)).forEach(found::add);
            }
            return page("folders", found);
        }));
        routes.put("GET /api/v2/account/scheduled_posts", r -> routes.get("GET /api/v1/posts/scheduled").handle(r));
        routes.put("POST /api/v1/tracking/events", r -> signedIn(r, () -> r.query().containsKey("event_type") && r.query().containsKey("resource_id")
            ? new Reply(204, null) : new Reply(422, wrap("errors", wrap("event_type", error("blank"))))));
    }

    /**
     * Writes a post with a poll of these answers (PollDto id, questions [{id, content,
     * votes_count}]) as the account with this e-mail; returns the post's id. A member's vote
     * (POST /api/v1/poll_questions/{id}/votes) replaces their earlier one in the poll and is
     * answered with the poll as it then stands (PollVoteResponseDto poll).
     */
    public String addPoll(String authorEmail, String wall, String content, String... answers) {
        JsonObject post = writePost(authorEmail, wall, content);
        String pollId = String.valueOf(ids.incrementAndGet());
        Map<Account, String> votes = pollVotes.computeIfAbsent(pollId, p -> new ConcurrentHashMap<>());
        JsonObject poll = new JsonObject();
        poll.addProperty("id", pollId);
        com.google.gson.JsonArray questions = new com.google.gson.JsonArray();
        for (String answer : answers) {
            String questionId = String.valueOf(ids.incrementAndGet());
            JsonObject question = new JsonObject();
            question.addProperty("id", questionId);
            question.addProperty("content", answer);
            question.addProperty("votes_count", 0);
            questions.add(question);
            routes.put("POST /api/v1/poll_questions/" + questionId + "/votes", r -> signedIn(r, () -> {
                synchronized (poll) {
                    votes.put(r.account(), questionId);
                    questions.forEach(q -> q.getAsJsonObject().addProperty("votes_count",
                        votes.values().stream().filter(string(q.getAsJsonObject(), "id")::equals).count()));
                    return ok(wrap("poll", poll.deepCopy()));
                }
            }));
        }
        poll.add("questions", questions);
        post.add("poll", poll);
        return post.get("id").getAsString();
    }

    /**
     * Writes a post with a video (VideoDto id, url, versions {mp4}, thumbnail) as the account with
     * this e-mail; returns the video's id, which GET /api/v1/videos/{id} answers. The stand-in's
     * video plays a second of silence (its only served media that the player reads).
     */
    public String addVideoPost(String authorEmail, String wall, String content) {
        JsonObject post = writePost(authorEmail, wall, content);
        String id = String.valueOf(ids.incrementAndGet());
        JsonObject video = new JsonObject();
        video.addProperty("id", id);
        video.addProperty("url", url() + "/videos/" + id);
        video.add("versions", wrap("mp4", new com.google.gson.JsonPrimitive(serveMedia(url() + "/media/" + id + ".mp3", "audio/mpeg", silentMp3()))));
        video.add("thumbnail", wrap("url", new com.google.gson.JsonPrimitive(serveMedia(url() + "/media/" + id + ".png", "image/png", solidImage("png", 320, java.awt.Color.DARK_GRAY)))));
        com.google.gson.JsonArray videos = new com.google.gson.JsonArray();
        videos.add(video);
        post.add("videos", videos);
        post.addProperty("media_type", "video");
        routes.put("GET /api/v1/videos/" + id, r -> signedIn(r, () -> ok(wrap("video", video.deepCopy()))));
        return id;
    }

    // audit2: folders as the community's admins publish them (FolderApi: GET /api/v3/folders/{id},
    // FolderDtoV3.Root folder {id, name}, with meta.bookmarked for BookmarkApi.getFolderBookmarked:
    // the signed-in account's "Folder" bookmarks (kept by the bookmark routes) hold it; GET .../items,
    // FolderItemV3.Collection items [{item_type "track", id, name, url, artist, product_name}], kept
    // to the item_type[] asked for, one page).
    private final Map<String, com.google.gson.JsonArray> folderItems = new ConcurrentHashMap<>();
    private final Map<Long, java.util.List<String[]>> bookmarks = new ConcurrentHashMap<>();

    /** Publishes a folder with this name and returns its id. */
    public String addFolder(String name) {
        String id = String.valueOf(ids.incrementAndGet());
        com.google.gson.JsonArray items = folderItems.computeIfAbsent(id, i -> new com.google.gson.JsonArray());
        JsonObject folder = new JsonObject();
        folder.addProperty("id", id);
        folder.addProperty("name", name);
        routes.put("GET /api/v3/folders/" + id, r -> signedIn(r, () -> {
            JsonObject root = wrap("folder", folder.deepCopy());
            root.add("meta", wrap("bookmarked", new com.google.gson.JsonPrimitive(bookmarks.getOrDefault(r.account().id, java.util.List.of())
                .stream().anyMatch(b -> b[0].equals("Folder") && b[1].equals(id)))));
            return ok(root);
        }));
        routes.put("GET /api/v3/folders/" + id + "/items", r -> signedIn(r, () -> {
            String type = r.query().get("item_type[]");
            com.google.gson.JsonArray kept = new com.google.gson.JsonArray();
            synchronized (items) {
                items.forEach(i -> {
                    if (type == null || type.equals(string(i.getAsJsonObject(), "item_type"))) kept.add(i.deepCopy());
                });
            }
            return page("items", kept);
        }));
        return id;
    }

    /** Adds a track to the folder; a product name (null: none) makes it an in-app purchase. */
    public String addTrack(String folderId, String name, String artist, String productName) {
        String id = String.valueOf(ids.incrementAndGet());
        JsonObject track = new JsonObject();
        track.addProperty("item_type", "track");
        track.addProperty("main_type", "asset");
        track.addProperty("id", id);
        track.addProperty("name", name);
        track.addProperty("url", serveMedia(url() + "/media/" + id + ".mp3", "audio/mpeg", silentMp3()));
        track.addProperty("artist", artist);
        track.addProperty("product_name", productName);
        com.google.gson.JsonArray items = folderItems.get(folderId);
        synchronized (items) {
            items.add(track);
        }
        return id;
    }

    // gif: the gifs Giphy holds here, oldest first (id, title).
    private final java.util.List<String[]> gifs = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Publishes a gif with this title on the Giphy stand-in and returns its id. */
    public String addGif(String title) {
        String id = "gif" + ids.incrementAndGet();
        gifs.add(new String[] {id, title});
        // rest: each rendition's file (a still gif; its webp address serves the same bytes)
        for (String rendition : new String[] {"original", "still", "fixed"}) {
            byte[] gif = solidImage("gif", rendition.equals("fixed") ? 200 : 480, java.awt.Color.ORANGE);
            String base = url() + "/media/" + id + "/" + rendition;
            serveMedia(base + ".gif", "image/gif", gif);
            serveMedia(base + ".webp", "image/gif", gif);
        }
        return id;
    }

    private Reply giphyPage(Request r, boolean search) {
        String key = r.query().get("api_key");
        if (key == null || key.isBlank()) return new Reply(401, wrap("message", new com.google.gson.JsonPrimitive("No API key found in request")));
        String needle = r.query().getOrDefault("q", "").toLowerCase(java.util.Locale.ROOT);
        java.util.List<String[]> found = new java.util.ArrayList<>();
        for (String[] gif : gifs) {
            if (!search || gif[1].toLowerCase(java.util.Locale.ROOT).contains(needle)) found.add(gif);
        }
        if (!search) java.util.Collections.reverse(found);
        int offset = Integer.parseInt(r.query().getOrDefault("offset", "0"));
        int limit = Integer.parseInt(r.query().getOrDefault("limit", "25"));
        com.google.gson.JsonArray data = new com.google.gson.JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
            String id = found.get(i)[0];
            JsonObject gif = new JsonObject();
            gif.addProperty("id", id);
            gif.addProperty("url", url() + "/gifs/" + id);
            JsonObject images = new JsonObject();
            images.add("original", giphyImage(id, "original", "480"));
            images.add("original_still", giphyImage(id, "still", "480"));
            images.add("fixed_width", giphyImage(id, "fixed", "200"));
            gif.add("images", images);
            data.add(gif);
        }
        JsonObject page = new JsonObject();
        page.add("data", data);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("offset", offset);
        pagination.addProperty("count", data.size());
        pagination.addProperty("total_count", found.size());
        page.add("pagination", pagination);
        return ok(page);
    }

    // comments: the reports members made of comments, and what a sent comment carries.
    private final java.util.List<JsonObject> commentReports = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The reports made of this comment, oldest first (reason, status). */
    public java.util.List<JsonObject> commentReports(String commentId) {
        return commentReports.stream().filter(r -> commentId.equals(string(r, "comment_id"))).map(JsonObject::deepCopy).toList();
    }

    /** Sets the comment's content and, as far as the request names them, its gifs, sticker and mentions. */
    private void describeComment(JsonObject comment, JsonObject request) {
        if (request.has("content")) comment.add("content", request.get("content"));
        String content = String.valueOf(string(comment, "content"));
        if (request.has("giphy_ids") && request.get("giphy_ids").isJsonArray()) {
            com.google.gson.JsonArray found = new com.google.gson.JsonArray();
            for (JsonElement giphyId : request.getAsJsonArray("giphy_ids")) {
                gifs.stream().filter(g -> g[0].equals(giphyId.getAsString())).findFirst()
                    .ifPresent(g -> found.add(wrap("image", giphyImage(g[0], "original", "480"))));
            }
            comment.add("gifs", found);
        }
        String mediaId = string(request, "media_id");
        synchronized (this) {
            for (JsonElement pack : stickerPacks) {
                for (JsonElement sticker : pack.getAsJsonObject().getAsJsonArray("stickers")) {
                    if (mediaId != null && mediaId.equals(string(sticker.getAsJsonObject(), "id"))) comment.add("sticker", sticker.deepCopy());
                }
            }
        }
        if (request.has("tags") && request.get("tags").isJsonArray()) {
            com.google.gson.JsonArray mentions = new com.google.gson.JsonArray();
            for (JsonElement userId : request.getAsJsonArray("tags")) {
                Account member = accountById(userId.getAsLong());
                int start = member == null ? -1 : content.indexOf("@" + member.displayName);
                if (start < 0) continue;
                JsonObject mention = new JsonObject();
                mention.addProperty("user_id", String.valueOf(member.id));
                mention.addProperty("username", member.displayName);
                com.google.gson.JsonArray indices = new com.google.gson.JsonArray();
                indices.add(start);
                indices.add(start + member.displayName.length() + 1);
                mention.add("indices", indices);
                mentions.add(mention);
            }
            comment.add("mentions", mentions);
        }
    }

    /** One rendition; Giphy sends its numbers as text. */
    private JsonObject giphyImage(String id, String rendition, String width) {
        JsonObject image = new JsonObject();
        String base = url() + "/media/" + id + "/" + rendition;
        image.addProperty("url", base + ".gif");
        image.addProperty("webp", base + ".webp");
        image.addProperty("width", width);
        image.addProperty("height", width);
        return image;
    }


    // event: events as the community's admins create them (EventDto id, name, start_date,
    // rsvp_enabled, rsvp_available, created_by); a member's RSVP (EventRsvpRequestDto rsvp,
    // alert_before_seconds) is kept per event and member.
    private final Map<String, JsonObject> events = new java.util.concurrent.ConcurrentSkipListMap<>();
    private final Map<String, Map<Account, JsonObject>> eventRsvps = new ConcurrentHashMap<>();

    /**
     * Creates an event open to RSVPs with this name, starting at this ISO-8601 date, by the account
     * with this e-mail; returns its id.
     */
    public String addEvent(String name, String startDate, String creatorEmail) {
        String id = String.valueOf(ids.incrementAndGet());
        JsonObject event = new JsonObject();
        event.addProperty("id", id);
        event.addProperty("name", name);
        event.addProperty("start_date", startDate);
        event.add("created_by", memberJson(accountsByEmail.get(creatorEmail.toLowerCase()), null));
        event.addProperty("rsvp_enabled", true);
        event.addProperty("rsvp_available", true);
        events.put(id, event);
        routes.put("GET /api/v1/events/" + id, r -> signedIn(r, () -> ok(wrap("event", event.deepCopy()))));
        routes.put("PUT /api/v1/events/" + id + "/rsvp", r -> signedIn(r, () -> {
            JsonObject rsvp = new JsonObject();
            rsvp.addProperty("event_id", id);
            rsvp.add("rsvp", r.body().get("rsvp"));
            rsvp.add("alert_before_seconds", r.body().get("alert_before_seconds"));
            eventRsvps.computeIfAbsent(id, k -> new ConcurrentHashMap<>()).put(r.account(), rsvp);
            return new Reply(204, null);
        }));
        // rest: the event's attendees, the members going (MembersServiceRetrofit.getEventMembers)
        routes.put("GET /api/v1/events/" + id + "/members", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            eventRsvps.getOrDefault(id, Map.of()).forEach((a, v) -> { if ("going".equals(string(v, "rsvp"))) list.add(memberJson(a, r.account())); });
            return page("members", list);
        }));
        return id;
    }

    // event: the events that have a livestream, by id, and the group it streams in
    private final Map<String, Group> livestreamEvents = new ConcurrentHashMap<>();

    /**
     * Gives this event a livestream in this group (EventDto has_livestream, group_restrictions): while
     * the event runs, from its start, the status the stand-in publishes for a stream hosted by a member
     * of the group carries the event's id and the group's key.
     */
    public void addEventLivestream(String eventId, String groupSlug) {
        Group group = groups.get(groupSlug);
        JsonObject restricted = new JsonObject();
        restricted.addProperty("slug", group.slug());
        restricted.addProperty("name", group.name());
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(restricted);
        events.get(eventId).addProperty("has_livestream", true);
        events.get(eventId).add("group_restrictions", wrap("groups", list));
        livestreamEvents.put(eventId, group);
    }

    /** Makes the account with this e-mail one of the community's admins, who start an event's livestream. */
    public void makeAdmin(String email) {
        accountsByEmail.get(email.toLowerCase()).admin = true;
    }

    /** The running event with a livestream in one of the host's groups that started last, or null. */
    private String runningLivestreamEvent(Account host) {
        return livestreamEvents.entrySet().stream()
            .filter(e -> e.getValue().members().contains(host))
            .map(e -> events.get(e.getKey()))
            .filter(e -> java.time.OffsetDateTime.parse(string(e, "start_date")).isBefore(java.time.OffsetDateTime.now()))
            .max(java.util.Comparator.comparing((JsonObject e) -> java.time.OffsetDateTime.parse(string(e, "start_date"))))
            .map(e -> string(e, "id")).orElse(null);
    }

    // tests: articles (files) as the community's admins publish them; members like and unlike
    // them (POST/DELETE /api/v1/assets/{id}/likes), which the article's likes_count
    // (ArticleAssetDto) and the account's likes then show.
    private final Map<String, java.util.Set<Account>> assetLikes = new ConcurrentHashMap<>();
    private final java.util.List<JsonObject> articles = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Publishes an article with this name and returns its id. */
    public String addArticle(String name) {
        String id = String.valueOf(ids.incrementAndGet());
        java.util.Set<Account> likes = assetLikes.computeIfAbsent(id, i -> ConcurrentHashMap.newKeySet());
        // rest: the article's file (ArticleFileDto id, name, mime_type, url), a page served here,
        // and the article among the files the search finds (SearchApi.searchArticles)
        JsonObject articleFile = new JsonObject();
        articleFile.addProperty("id", id);
        articleFile.addProperty("name", name + ".html");
        articleFile.addProperty("mime_type", "text/html");
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>";
        articleFile.addProperty("url", serveMedia(url() + "/media/" + id + ".html", "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8)));
        articleFile.addProperty("downloadable", true);
        // content: the page the search's row opens (AssetMapper reads display_url and file_type "Article")
        articleFile.add("display_url", articleFile.get("url"));
        JsonObject found = new JsonObject();
        found.addProperty("id", id);
        found.addProperty("name", name);
        found.addProperty("file_type", "Article");
        found.add("file", articleFile);
        articles.add(found);
        routes.put("GET /api/v2/files/" + id, r -> signedIn(r, () -> {
            JsonObject asset = new JsonObject();
            asset.addProperty("id", id);
            asset.addProperty("name", name);
            asset.addProperty("file_type", "article");
            asset.addProperty("likes_count", likes.size());
            asset.add("file", articleFile.deepCopy());
            return ok(wrap("asset", asset));
        }));
        routes.put("POST /api/v1/assets/" + id + "/likes", r -> signedIn(r, () -> {
            likes.add(r.account());
            return new Reply(204, null);
        }));
        routes.put("DELETE /api/v1/assets/" + id + "/likes", r -> signedIn(r, () -> {
            likes.remove(r.account());
            return new Reply(204, null);
        }));
        // artcom: the article's comments, written and listed newest first as a post's are
        // (CommentsServiceRetrofit with type "files").
        java.util.List<JsonObject> comments = new java.util.concurrent.CopyOnWriteArrayList<>();
        routes.put("GET /api/v1/files/" + id + "/comments", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            comments.forEach(c -> list.add(c.deepCopy()));
            return page("comments", list);
        }));
        routes.put("POST /api/v1/files/" + id + "/comments", r -> signedIn(r, () -> {
            JsonObject comment = new JsonObject();
            comment.addProperty("id", String.valueOf(ids.incrementAndGet()));
            comment.add("content", r.body().get("content"));
            comment.add("author", memberJson(r.account(), r.account()));
            comment.addProperty("likes_count", 0);
            comments.add(0, comment);
            return ok(wrap("comment", comment.deepCopy()));
        }));
        return id;
    }

    // tests: sticker packs as the community's admins publish them (StickerPacksDto sticker_packs
    // [{id, title, description, status, thumbnail, stickers [{id, png {url}}]}]).
    private final com.google.gson.JsonArray stickerPacks = new com.google.gson.JsonArray();

    /** Publishes a sticker pack with this title and these sticker ids (the first is its thumbnail). */
    public synchronized void addStickerPack(String title, String... stickerIds) {
        JsonObject pack = new JsonObject();
        pack.addProperty("id", ids.incrementAndGet());
        pack.addProperty("title", title);
        pack.addProperty("status", "active");
        com.google.gson.JsonArray stickers = new com.google.gson.JsonArray();
        for (String id : stickerIds) {
            JsonObject sticker = new JsonObject();
            sticker.addProperty("id", id);
            String png = serveMedia(url() + "/stickers/" + id + ".png", "image/png", solidImage("png", 128, java.awt.Color.PINK));
            sticker.add("png", wrap("url", new com.google.gson.JsonPrimitive(png)));
            stickers.add(sticker);
        }
        if (stickers.size() > 0) pack.add("thumbnail", stickers.get(0).deepCopy());
        pack.add("stickers", stickers);
        stickerPacks.add(pack);
        routes.put("GET /api/v1/sticker_packs", r -> signedIn(r, () -> {
            synchronized (this) {
                return ok(wrap("sticker_packs", stickerPacks.deepCopy()));
            }
        }));
    }

    // tests: private groups as the community's admins create them (GroupDto slug, name); a member's
    // join (MembersServiceRetrofit.joinGroup) becomes a membership request (requests [{group, user}])
    // that the group's admin approves (the member joins the members list) or declines; a member
    // leaves (DELETE .../membership) and a requester takes the request back (DELETE
    // /api/v1/membership_requests/{slug}). Each group as the viewer sees it (groupJson) carries its
    // members_count, the viewer's membership_status and, for a member, user_role (admin | user).
    private record Group(String slug, String name, Account admin, java.util.List<Account> members, java.util.List<Account> requests) {}

    private final Map<String, Group> groups = new java.util.concurrent.ConcurrentSkipListMap<>();

    private JsonObject groupJson(Group group, Account viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("slug", group.slug());
        json.addProperty("name", group.name());
        json.addProperty("membership_type", "private");
        // its members post on its wall, as the post route takes them (GroupDto posting_permission)
        json.addProperty("posting_permission", "everyone");
        json.addProperty("members_count", group.members().size());
        // the group's admins and newest members are highlighted (its feed's and info screen's rows)
        json.addProperty("highlight_admins", true);
        json.addProperty("highlight_new_members", true);
        // its wall's layout (GroupDto layout): classic unless made immersive
        json.addProperty("layout", immersiveGroups.contains(group.slug()) ? "immersive" : "classic");
        boolean member = group.members().contains(viewer);
        json.addProperty("membership_status", member ? "member" : group.requests().contains(viewer) ? "requested" : "not_member");
        if (member) json.addProperty("user_role", viewer == group.admin() ? "admin" : "user");
        return json;
    }

    private final java.util.Set<String> immersiveGroups = ConcurrentHashMap.newKeySet();

    /** Lays the group's wall out immersively (full-screen posts, one a page). */
    public void makeImmersive(String slug) {
        immersiveGroups.add(slug);
    }

    /** Creates a private group with this name, administered by the account with this e-mail; returns its slug. */
    public String addGroup(String name, String adminEmail) {
        String slug = "group-" + ids.incrementAndGet();
        Account admin = accountsByEmail.get(adminEmail.toLowerCase());
        java.util.List<Account> members = new java.util.concurrent.CopyOnWriteArrayList<>(java.util.List.of(admin));
        java.util.List<Account> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
        Group group = new Group(slug, name, admin, members, requests);
        groups.put(slug, group);
        String base = "/api/v1/groups/" + slug;
        routes.put("POST " + base + "/membership", r -> signedIn(r, () -> {
            Account member = r.account();
            if (members.contains(member) || requests.contains(member)) return new Reply(204, null);
            requests.add(member);
            Route settle = r2 -> signedIn(r2, () -> {
                if (r2.account() != admin) return new Reply(403, wrap("error", new com.google.gson.JsonPrimitive("forbidden")));
                if (!requests.remove(member)) return new Reply(404, wrap("error", new com.google.gson.JsonPrimitive("not_found")));
                if (r2.path().endsWith("/approve")) members.add(member);
                return new Reply(204, null);
            });
            routes.put("POST " + base + "/membership_requests/" + member.id + "/approve", settle);
            routes.put("POST " + base + "/membership_requests/" + member.id + "/decline", settle);
            return new Reply(204, null);
        }));
        routes.put("DELETE " + base + "/membership", r -> signedIn(r, () -> {
            members.remove(r.account());
            return new Reply(204, null);
        }));
        routes.put("DELETE /api/v1/membership_requests/" + slug, r -> signedIn(r, () ->
            requests.remove(r.account()) ? new Reply(204, null) : new Reply(404, wrap("error", new com.google.gson.JsonPrimitive("not_found")))));
        routes.put("GET " + base + "/membership_requests", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            requests.forEach(a -> {
                JsonObject request = wrap("group", groupJson(group, r.account()));
                request.add("user", memberJson(a, r.account()));
                list.add(request);
            });
            return countedPage("requests", list);
        }));
        routes.put("GET " + base + "/members", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            members.forEach(a -> list.add(memberJson(a, r.account())));
            return countedPage("members", list);
        }));
        // the newest members first, and the group's admins
        routes.put("GET " + base + "/members/new", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (int i = members.size() - 1; i >= 0; i--) list.add(memberJson(members.get(i), r.account()));
            return countedPage("members", list);
        }));
        routes.put("GET " + base + "/admins", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            list.add(memberJson(admin, r.account()));
            return countedPage("members", list);
        }));
        // immersive: the group as the signed-in account sees it (GroupsApi.getGroup, GroupDto)
        routes.put("GET " + base, r -> signedIn(r, () -> ok(wrap("group", groupJson(group, r.account())))));
        // content: its wall, empty until its first post (which then lists the wall's posts)
        routes.put("GET /api/v1/walls/" + slug + "/posts", r -> signedIn(r, () -> page("posts", new com.google.gson.JsonArray())));
        return slug;
    }

    // tests: events the analytics collector accepted
    private final java.util.List<JsonObject> analyticsEvents = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The names of the events the analytics collector accepted, in arrival order. */
    public java.util.List<String> analyticsEventNames() {
        return analyticsEvents.stream().map(e -> string(e, "name")).toList();
    }

    // tests: courses (LmsApi) as the community's admins publish them; members enrol and leave
    // (POST/DELETE .../enrollment), which the course (CourseDto user_enrollment.enrolled) and its
    // enrolled members (MemberDto uid, name) then show.
    private final Map<String, java.util.function.Function<Account, JsonObject>> courses = new java.util.concurrent.ConcurrentSkipListMap<>();

    // tests: the lessons of a course, in order (LessonDto id, title, content, completed,
    // next_lesson_id; the answer's user_enrollment.current_lesson_id is the member's current
    // lesson); members complete them, take a completion back and move their current lesson.
    private final Map<String, java.util.List<String>> courseLessons = new ConcurrentHashMap<>();
    private final java.util.Set<String> lessonsCompleted = ConcurrentHashMap.newKeySet();
    private final Map<String, String> currentLessons = new ConcurrentHashMap<>();

    /** Adds a lesson with this title and HTML content at the end of the course; returns its id. */
    public String addLesson(String courseId, String title, String content) {
        String id = String.valueOf(ids.incrementAndGet());
        java.util.List<String> lessons = courseLessons.computeIfAbsent(courseId, c -> new java.util.concurrent.CopyOnWriteArrayList<>());
        lessons.add(id);
        String base = "/api/v2/courses/" + courseId;
        routes.put("GET " + base + "/lessons/" + id, r -> signedIn(r, () -> {
            JsonObject lesson = new JsonObject();
            lesson.addProperty("id", id);
            lesson.addProperty("title", title);
            lesson.addProperty("content", content);
            lesson.addProperty("completed", lessonsCompleted.contains(r.account().id + "/" + id));
            int next = lessons.indexOf(id) + 1;
            if (next < lessons.size()) lesson.addProperty("next_lesson_id", lessons.get(next));
            JsonObject enrollment = new JsonObject();
            String current = currentLessons.get(r.account().id + "/" + courseId);
            if (current != null) enrollment.addProperty("current_lesson_id", current);
            JsonObject json = wrap("lesson", lesson);
            json.add("user_enrollment", enrollment);
            return ok(json);
        }));
        routes.put("POST " + base + "/lessons/" + id + "/completion", r -> signedIn(r, () -> {
            lessonsCompleted.add(r.account().id + "/" + id);
            return new Reply(204, null);
        }));
        routes.put("DELETE " + base + "/lessons/" + id + "/completion", r -> signedIn(r, () -> {
            lessonsCompleted.remove(r.account().id + "/" + id);
            return new Reply(204, null);
        }));
        routes.put("PUT " + base + "/current_lesson/" + id, r -> signedIn(r, () -> {
            currentLessons.put(r.account().id + "/" + courseId, id);
            return new Reply(204, null);
        }));
        return id;
    }

    // music: an album (MusicServiceRetrofit: GET /api/v1/music/albums/{id}, MusicAlbumResponseDto
    // album {id, name, type, metadata {spotify_id}}) and its tracks (GET /api/v1/folders/{id}/assets,
    // MusicTracksDto data [{id, name, file_type, file {url}}]).
    /** Publishes an album (its Spotify id may be null) with these tracks and returns its id. */
    public String addMusicAlbum(String name, String spotifyId, String... trackNames) {
        String id = String.valueOf(ids.incrementAndGet());
        JsonObject album = new JsonObject();
        album.addProperty("id", Long.parseLong(id));
        album.addProperty("name", name);
        album.addProperty("type", "album");
        JsonObject metadata = new JsonObject();
        metadata.addProperty("spotify_id", spotifyId);
        album.add("metadata", metadata);
        com.google.gson.JsonArray tracks = new com.google.gson.JsonArray();
        for (String trackName : trackNames) {
            JsonObject track = new JsonObject();
            String trackId = String.valueOf(ids.incrementAndGet());
            track.addProperty("id", trackId);
            track.addProperty("name", trackName);
            track.addProperty("file_type", "Track");
            JsonObject file = new JsonObject();
            file.addProperty("url", serveMedia(url() + "/media/" + trackId + ".mp3", "audio/mpeg", silentMp3()));
            track.add("file", file);
            tracks.add(track);
        }
        routes.put("GET /api/v1/music/albums/" + id, r -> signedIn(r, () -> ok(wrap("album", album.deepCopy()))));
        routes.put("GET /api/v1/folders/" + id + "/assets", r -> signedIn(r, () -> ok(wrap("data", tracks.deepCopy()))));
        return id;
    }

    /** Publishes a course with this title and returns its id. */
    public String addCourse(String title) {
        String id = String.valueOf(ids.incrementAndGet());
        java.util.Set<Account> enrolled = java.util.concurrent.ConcurrentHashMap.newKeySet();
        java.util.function.Function<Account, JsonObject> courseFor = account -> {
            JsonObject course = new JsonObject();
            course.addProperty("id", id);
            course.addProperty("title", title);
            JsonObject enrollment = new JsonObject();
            enrollment.addProperty("enrolled", enrolled.contains(account));
            java.util.List<String> lessons = courseLessons.getOrDefault(id, java.util.List.of());
            course.addProperty("lessons_count", lessons.size());
            enrollment.addProperty("completed", !lessons.isEmpty() && lessons.stream().allMatch(l -> lessonsCompleted.contains(account.id + "/" + l)));
            course.add("user_enrollment", enrollment);
            if (courseGroups.containsKey(id)) course.add("dedicated_group", courseGroups.get(id));
            return course;
        };
        routes.put("GET /api/v2/courses/" + id, r -> signedIn(r, () -> ok(wrap("course", courseFor.apply(r.account())))));
        // the account's enrolled courses tab (LmsApi.getCoursesByType "enrolled": data, meta)
        courses.put(id, account -> enrolled.contains(account) ? courseFor.apply(account) : null);
        routes.putIfAbsent("GET /api/v2/account/courses/enrolled", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            courses.values().stream().map(c -> c.apply(r.account())).filter(java.util.Objects::nonNull).forEach(list::add);
            return countedPage("data", list);
        }));
        routes.put("POST /api/v2/courses/" + id + "/enrollment", r -> signedIn(r, () -> {
            enrolled.add(r.account());
            return new Reply(204, null);
        }));
        routes.put("DELETE /api/v2/courses/" + id + "/enrollment", r -> signedIn(r, () -> {
            enrolled.remove(r.account());
            return new Reply(204, null);
        }));
        routes.put("GET /api/v2/courses/" + id + "/members/enrolled", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            enrolled.stream().sorted(java.util.Comparator.comparingLong(a -> a.id)).forEach(a -> {
                JsonObject member = new JsonObject();
                member.addProperty("uid", String.valueOf(a.id));
                member.addProperty("name", a.displayName);
                list.add(member);
            });
            return page("data", list);
        }));
        coursePageRoutes(id);
        return id;
    }

    // content: the course page's calls that the routes above leave out (LmsApi.getLessons,
    // restartCourse): the course's lessons in order, each as its own route answers it (with the
    // member's completion and current lesson), and a restart, which takes back the member's
    // completions and current lesson in that course; and the group a course's page links to.
    private final Map<String, JsonObject> courseGroups = new ConcurrentHashMap<>();

    /** Gives the course the group its page links to (CourseDto dedicated_group), under this label. */
    public void setCourseGroup(String courseId, String groupKey, String label) {
        JsonObject group = new JsonObject();
        group.addProperty("enabled", true);
        group.addProperty("key", groupKey);
        group.addProperty("link_label", label);
        courseGroups.put(courseId, group);
    }

    // content: the member directory's filter by group (SearchFilterDto id "gm", whose list field
    // group_key offers the community's groups), which the members search above then applies: with
    // groups chosen, only their members are found.
    private void memberFilterRoutes() {
        routes.put("GET /api/v1/members/search_filters", r -> signedIn(r, () -> {
            com.google.gson.JsonArray options = new com.google.gson.JsonArray();
            groups.values().forEach(g -> {
                JsonObject option = new JsonObject();
                option.addProperty("label", g.name());
                option.addProperty("value", g.slug());
                options.add(option);
            });
            JsonObject field = new JsonObject();
            field.addProperty("name", "group_key");
            field.addProperty("label", "Group");
            field.addProperty("type", "list");
            field.addProperty("optional", true);
            field.add("options", options);
            JsonObject filter = new JsonObject();
            filter.addProperty("id", "gm");
            filter.addProperty("name", "group_members");
            filter.addProperty("label", "Group");
            com.google.gson.JsonArray fields = new com.google.gson.JsonArray();
            fields.add(field);
            filter.add("fields", fields);
            com.google.gson.JsonArray filters = new com.google.gson.JsonArray();
            filters.add(filter);
            return ok(wrap("filters", filters));
        }));
        Route search = routes.get("POST /api/v1/members/search");
        routes.put("POST /api/v1/members/search", r -> {
            Reply reply = search.handle(r);
            java.util.Set<String> chosen = new java.util.HashSet<>();
            if (r.body().has("filters")) {
                for (JsonElement filter : r.body().getAsJsonArray("filters")) {
                    if (!"gm".equals(string(filter.getAsJsonObject(), "id"))) continue;
                    for (JsonElement field : filter.getAsJsonObject().getAsJsonArray("fields")) {
                        JsonElement value = field.getAsJsonObject().get("value");
                        if (value != null && value.isJsonArray()) value.getAsJsonArray().forEach(v -> chosen.add(v.getAsString()));
                        else if (value != null && value.isJsonPrimitive()) chosen.add(value.getAsString());
                    }
                }
            }
            if (reply.status() != 200 || chosen.isEmpty()) return reply;
            java.util.Set<Long> members = new java.util.HashSet<>();
            groups.values().stream().filter(g -> chosen.contains(g.slug())).forEach(g -> g.members().forEach(a -> members.add(a.id)));
            com.google.gson.JsonArray kept = new com.google.gson.JsonArray();
            reply.body().getAsJsonObject().getAsJsonArray("results").forEach(item -> {
                if (members.contains(item.getAsJsonObject().getAsJsonObject("user").get("id").getAsLong())) kept.add(item);
            });
            JsonObject json = wrap("results", kept);
            json.addProperty("header_message", kept.size() + " members");
            json.add("meta", new JsonObject());
            return ok(json);
        });
    }

    // content: a folder's other items (FolderItemV3, main_type folder or asset): a subfolder, a
    // document (its file served here) and an article published with addArticle.
    /** Adds a folder with this name inside the parent folder and returns its id. */
    public String addSubfolder(String parentId, String name) {
        String id = addFolder(name);
        JsonObject item = new JsonObject();
        item.addProperty("item_type", "folder");
        item.addProperty("main_type", "folder");
        item.addProperty("id", id);
        item.addProperty("name", name);
        addFolderItem(parentId, item);
        return id;
    }

    /** Adds a document (a one-page PDF served here) to the folder and returns its id. */
    public String addDocument(String folderId, String name) {
        String id = String.valueOf(ids.incrementAndGet());
        JsonObject item = new JsonObject();
        item.addProperty("item_type", "document");
        item.addProperty("main_type", "asset");
        item.addProperty("id", id);
        item.addProperty("name", name);
        String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Count 0/Kids[]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
        item.addProperty("url", serveMedia(url() + "/media/" + id + ".pdf", "application/pdf", pdf.getBytes(StandardCharsets.UTF_8)));
        addFolderItem(folderId, item);
        return id;
    }

    /** Adds the article (published with addArticle) to the folder. */
    public void addFolderArticle(String folderId, String articleId) {
        JsonObject article = articles.stream().filter(a -> articleId.equals(string(a, "id"))).findFirst().orElseThrow();
        JsonObject item = new JsonObject();
        item.addProperty("item_type", "article");
        item.addProperty("main_type", "asset");
        item.addProperty("id", articleId);
        item.addProperty("name", string(article, "name"));
        item.addProperty("url", string(article.getAsJsonObject("file"), "url"));
        item.addProperty("display_url", string(article.getAsJsonObject("file"), "url"));
        addFolderItem(folderId, item);
    }

    private void addFolderItem(String folderId, JsonObject item) {
        com.google.gson.JsonArray items = folderItems.get(folderId);
        synchronized (items) {
            items.add(item);
        }
    }

    private void coursePageRoutes(String courseId) {
        String base = "/api/v2/courses/" + courseId;
        routes.put("GET " + base + "/lessons", r -> signedIn(r, () -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            JsonObject enrollment = new JsonObject();
            for (String lesson : courseLessons.getOrDefault(courseId, java.util.List.of())) {
                JsonObject one = (JsonObject) routes.get("GET " + base + "/lessons/" + lesson).handle(r).body();
                list.add(one.get("lesson"));
                enrollment = one.getAsJsonObject("user_enrollment");
            }
            JsonObject json = (JsonObject) page("data", list).body();
            json.add("user_enrollment", enrollment);
            return ok(json);
        }));
        routes.put("POST " + base + "/restart", r -> signedIn(r, () -> {
            courseLessons.getOrDefault(courseId, java.util.List.of()).forEach(l -> lessonsCompleted.remove(r.account().id + "/" + l));
            currentLessons.remove(r.account().id + "/" + courseId);
            return new Reply(204, null);
        }));
    }

    // tests: each livestream's status as its host last put it
    private final Map<Long, String> livestreamStatuses = new ConcurrentHashMap<>();

    /** The status (standby, live, ...) the host last put on this livestream; null: none yet. */
    public String livestreamStatus(long id) {
        return livestreamStatuses.get(id);
    }

    // pubnub: the realtime side. The PubNub stand-in (stubs/pubnub/PubNubServer) is served from this
    // server too, on threads of its own as its subscribers long-poll, so the app's setting
    // R.string.pubnub_origin names the same address as R.string.disciple_server. The community's
    // configuration (its "pubnub" section) gives the subscribe key and the channels; signed-in
    // members get the publish key (FetchPubNubKey) and, at start, the private channel of their own
    // updates (StartupDto updates_channel); the server publishes what its routes finish: link
    // previews (GetLinkPreview), chat messages, new and edited (ObservePubNubMessageResponse),
    // livestream statuses (ObserveLiveStreamStatusImpl) and livestream chat (LiveStreamChatApi).
    private final java.util.concurrent.ExecutorService threads = java.util.concurrent.Executors.newCachedThreadPool();
    private final String publishKey = "pub-" + UUID.randomUUID();
    private final Map<Long, String> updatesChannels = new ConcurrentHashMap<>();
    private PubNubServer pubNub;

    private void servePubNub(HttpServer server) {
        server.setExecutor(threads);
        pubNub = new PubNubServer(server, publishKey, threads);
        routes.put("GET /api/v1/pubnub/key", r -> signedIn(r, () -> ok(wrap("publish_key", new com.google.gson.JsonPrimitive(publishKey)))));
        Route startup = routes.get("GET /api/v2/startup");
        routes.put("GET /api/v2/startup", r -> {
            Reply reply = startup.handle(r);
            if (reply.status() == 200) reply.body().getAsJsonObject().addProperty("updates_channel", updatesChannel(r.account()));
            return reply;
        });
        // the preview of a page reaches the channel named after the page's address, on which the
        // app listens before it asks (the page is read after the answer, as the real server does)
        routes.put("POST /api/v2/external_links", r -> signedIn(r, () -> {
            String url = r.query().get("url");
            if (url == null || url.isBlank()) return new Reply(422, wrap("errors", wrap("url", error("blank"))));
            threads.execute(() -> {
                JsonObject link = externalLink(url);
                linkPreviews.put(url, link.deepCopy());
                publish("external_link_requests." + md5Hex(url), wrap("external_link", link));
            });
            return new Reply(204, null);
        }));
    }

    /** Publishes on the community's channel of this name, as the real server would. */
    private void publish(String name, JsonElement message) {
        pubNub.publish(channel(name), message);
    }

    /** The community's channel of this name, as PubNubContext names it: with the configured prefix. */
    private String channel(String name) {
        return java.util.Objects.toString(pubNubSetting("channel_prefix"), "") + name;
    }

    /** Publishes on the channel that this setting of the configuration names (control_v2_channel, ...), if it names one. */
    private void publishOn(String setting, JsonElement message) {
        String name = pubNubSetting(setting);
        if (name != null) publish(name, message);
    }

    private String pubNubSetting(String key) {
        JsonElement settings = configuration.get("pubnub");
        return settings == null ? null : string(settings.getAsJsonObject(), key);
    }

    private String updatesChannel(Account account) {
        return updatesChannels.computeIfAbsent(account.id, id -> "updates." + UUID.randomUUID());
    }

    /**
     * A chat message, new ("message") or edited ("message_edit"), as each other member's updates
     * channel and the conversation's channel carry it (PubNubMessageResponse: type, object).
     */
    private void publishChatMessage(Conversation conversation, Message message, String type) {
        conversation.members.stream().filter(member -> member != message.author)
            .forEach(member -> publish(updatesChannel(member), typed(type, message.toJson(member))));
        publish(conversation.updatesChannel, typed(type, message.toJson(message.author)));
    }

    private static JsonObject typed(String type, JsonObject object) {
        JsonObject event = wrap("object", object);
        event.addProperty("type", type);
        return event;
    }

    /**
     * For the avatar route: the processed avatar (ImageDto) on the member's channel, which the app
     * listens to once its POST /api/v1/account/avatar has returned (OnAvatarUpload).
     */
    void publishAvatar(Account account, JsonObject avatar) {
        pubNub.publishWhenSubscribed(channel("users." + account.id), wrap("avatar", avatar));
    }

    /** A host's status change (standby, live, off) as the ControlV2 channel carries it (ControlChannelDto, snake_case). */
    private void publishLivestreamStatus(long streamId, String status, Account host) {
        String action = switch (String.valueOf(status)) {
            case "standby" -> "PreparingStream";
            case "live" -> "BeginStreaming";
            case "off" -> "EndStream";
            default -> null;
        };
        if (action == null) return;
        JsonObject message = new JsonObject();
        message.addProperty("action", action);
        message.addProperty("stream_id", streamId);
        message.addProperty("host", String.valueOf(host.id));
        String event = runningLivestreamEvent(host);
        if (event != null) {
            message.addProperty("event_id", event);
            message.addProperty("group_key", livestreamEvents.get(event).slug());
        }
        publishOn("control_v2_channel", message);
    }

    /** What a page says of itself (its Open Graph tags, else its title); its address alone when it can't be read. */
    private static JsonObject externalLink(String url) {
        JsonObject og = new JsonObject();
        og.addProperty("og:url", url);
        try {
            String page = java.net.http.HttpClient.newBuilder()
                .connectTimeout(java.time.Duration.ofSeconds(5)).followRedirects(java.net.http.HttpClient.Redirect.NORMAL).build()
                .send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(url)).timeout(java.time.Duration.ofSeconds(10)).build(),
                    java.net.http.HttpResponse.BodyHandlers.ofString())
                .body();
            java.util.regex.Matcher meta = java.util.regex.Pattern.compile(
                "<meta[^>]+property=[\"'](og:[a-z_]+)[\"'][^>]+content=[\"']([^\"']*)[\"']", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(page);
            while (meta.find()) og.addProperty(meta.group(1), meta.group(2));
            java.util.regex.Matcher title = java.util.regex.Pattern.compile("<title[^>]*>([^<]*)<", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(page);
            if (!og.has("og:title") && title.find()) og.addProperty("og:title", title.group(1).trim());
        } catch (IOException | InterruptedException | RuntimeException unreadable) {
            // a page this machine can't reach: the preview shows its address
        }
        JsonObject link = new JsonObject();
        link.addProperty("canonical_url", url);
        link.add("og_metadata", og);
        return link;
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format(java.util.Locale.US, "%032x", new java.math.BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // e-mail confirmation: an account registered here stays unconfirmed (AccountDto email_confirmed)
    // until the link of its confirmation mail, sent at registration and again on each resend, is
    // opened: GET /email_confirmations/{token}, a route of the stand-in's own, as a browser opens it.
    private final Map<String, Integer> confirmationMails = new ConcurrentHashMap<>();

    private void mailConfirmation(Account account) {
        confirmationMails.merge(account.email.toLowerCase(), 1, Integer::sum);
        routes.put("GET /email_confirmations/" + account.confirmationToken, r -> {
            account.emailConfirmed = true;
            return ok(wrap("email_confirmed", new com.google.gson.JsonPrimitive(true)));
        });
    }

    /** How many e-mail confirmation mails were sent to this address. */
    public int confirmationMailsTo(String email) {
        return confirmationMails.getOrDefault(email.toLowerCase(), 0);
    }

    /** The link the confirmation mails to the account with this address carry, or null when it has none. */
    public String confirmationLinkFor(String email) {
        Account account = accountsByEmail.get(email.toLowerCase());
        return account == null ? null : url() + "/email_confirmations/" + account.confirmationToken;
    }

    // signin: the devices each account registered for push (GcmRepository.Api: POST /api/v1/devices,
    // DeviceDto installation_id, type, token; one token per installation) and the account's change
    // of e-mail (SettingsServiceRetrofit.changeDisplayEmail: POST /api/v2/account/email, email),
    // answered as ChangeEmailResponseDto (data.email_changed, account.email); an address that is
    // malformed or another account's is refused with errors.email.
    private final Map<Long, Map<String, String>> devices = new ConcurrentHashMap<>();

    private void signinRoutes() {
        routes.put("POST /api/v1/devices", r -> signedIn(r, () -> {
            String installation = string(r.body(), "installation_id");
            String token = string(r.body(), "token");
            if (installation == null || token == null) return new Reply(422, wrap("errors", wrap("token", error("blank"))));
            devices.computeIfAbsent(r.account().id, id -> new ConcurrentHashMap<>()).put(installation, token);
            return new Reply(201, null);
        }));
        routes.put("POST /api/v2/account/email", r -> signedIn(r, () -> {
            String email = string(r.body(), "email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return new Reply(422, wrap("errors", wrap("email", error("invalid"))));
            Account other = accountsByEmail.get(email.toLowerCase());
            if (other != null && other != r.account()) return new Reply(422, wrap("errors", wrap("email", error("taken"))));
            accountsByEmail.remove(r.account().email.toLowerCase());
            r.account().email = email;
            accountsByEmail.put(email.toLowerCase(), r.account());
            JsonObject answer = wrap("data", wrap("email_changed", new com.google.gson.JsonPrimitive(true)));
            answer.add("account", wrap("email", new com.google.gson.JsonPrimitive(email)));
            return ok(answer);
        }));
    }

    /** The push tokens the account with this e-mail registered, one per installation. */
    public java.util.Collection<String> deviceTokensOf(String email) {
        Account account = accountsByEmail.get(email.toLowerCase());
        return account == null ? java.util.List.of() : devices.getOrDefault(account.id, Map.of()).values();
    }

    /** Starts the server on a free loopback port; configuration is the JSON GET /api/v2/config answers. */
    public static Backend start(String configurationJson) throws IOException {
        return start(configurationJson, 0);
    }

    /** Starts the server on the given loopback port (the one the app's server-URL setting names). */
    public static Backend start(String configurationJson, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Backend backend = new Backend(server, JsonParser.parseString(configurationJson).getAsJsonObject());
        server.createContext("/", backend::serve);
        server.start();
        return backend;
    }

    /** The base URL the app's server-URL setting is pointed at. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** The reset token the password-reset mail to this address would carry, or null. */
    public String resetTokenFor(String email) {
        return keyFor(resetTokens, email);
    }

    /** The code the magic-link mail to this address would carry, or null. */
    public String magicCodeFor(String email) {
        return keyFor(magicCodes, email);
    }

    @Override
    public void close() {
        pubNub.close();
        server.stop(0);
        threads.shutdown();
    }

    private static String keyFor(Map<String, String> map, String email) {
        return map.entrySet().stream().filter(e -> e.getValue().equalsIgnoreCase(email))
            .map(Map.Entry::getKey).reduce((a, b) -> b).orElse(null);
    }

    private Reply register(Request r) {
        String email = string(r.body(), "email");
        String password = string(r.body(), "password");
        JsonObject errors = new JsonObject();
        if (email == null || !email.contains("@")) errors.add("email", error("invalid"));
        else if (accountsByEmail.containsKey(email.toLowerCase())) errors.add("email", error("taken"));
        int minLength = configuration.has("password_min_length") ? configuration.get("password_min_length").getAsInt() : 8;
        if (password == null || password.length() < minLength) errors.add("password", error("too_short"));
        if (errors.size() > 0) return new Reply(422, wrap("errors", errors));
        Account account = new Account(ids.incrementAndGet(), email, password);
        account.displayName = email.substring(0, email.indexOf('@'));
        copyVersion(r.body(), "accepted_sign_up_policy_version", account.agreedLegal, "sign_up_policy");
        copyVersion(r.body(), "accepted_sign_up_age_policy_version", account.agreedLegal, "sign_up_age_policy");
        accountsByEmail.put(email.toLowerCase(), account);
        mailConfirmation(account);
        return new Reply(201, wrap("user", account.toJson()));
    }

    private Reply login(Request r) {
        String email = string(r.body(), "email");
        Account account = email == null ? null : accountsByEmail.get(email.toLowerCase());
        if (account == null || account.password == null || !account.password.equals(string(r.body(), "password"))) {
            return new Reply(403, wrap("error", new com.google.gson.JsonPrimitive("invalid_credentials")));
        }
        return new Reply(201, session(account));
    }

    private Reply logout(Request r) {
        return signedIn(r, () -> {
            sessions.values().removeIf(a -> a == r.account());
            return new Reply(204, null);
        });
    }

    private Reply requestPasswordReset(Request r) {
        String email = string(r.body(), "email");
        // like the real server, the answer does not tell whether the address has an account
        if (email != null && accountsByEmail.containsKey(email.toLowerCase())) resetTokens.put(UUID.randomUUID().toString(), email);
        return new Reply(204, null);
    }

    private Reply resetPassword(Request r) {
        String email = resetTokens.remove(String.valueOf(string(r.body(), "token")));
        String password = string(r.body(), "new_password");
        if (email == null) return new Reply(422, wrap("errors", wrap("token", error("invalid"))));
        if (password == null || password.isEmpty()) return new Reply(422, wrap("errors", wrap("new_password", error("blank"))));
        accountsByEmail.get(email.toLowerCase()).password = password;
        // the account's address, with which the app signs in (AccountRepository.changePassword)
        return ok(wrap("email", new com.google.gson.JsonPrimitive(email)));
    }

    private Reply requestMagicLink(Request r) {
        String email = string(r.body(), "email");
        if (email != null && accountsByEmail.containsKey(email.toLowerCase())) magicCodes.put(UUID.randomUUID().toString(), email);
        return new Reply(204, null);
    }

    private Reply magicSession(Request r) {
        String email = magicCodes.remove(String.valueOf(string(r.body(), "code")));
        if (email == null) return new Reply(403, wrap("error", new com.google.gson.JsonPrimitive("invalid_code")));
        return new Reply(201, session(accountsByEmail.get(email.toLowerCase())));
    }

    /** A sign-in provider's access token (stubs/openid says whose it is) opens a session for that member's account. */
    private Reply openidSession(Request r) {
        String email = uk.co.valroro.stubs.openid.OpenIdProvider.emailFor(string(r.body(), "access_token"));
        Account account = email == null ? null : accountsByEmail.get(email.toLowerCase());
        if (account == null) return new Reply(403, wrap("error", new com.google.gson.JsonPrimitive("invalid_token")));
        return new Reply(201, session(account));
    }

    private JsonObject session(Account account) {
        String secretId = UUID.randomUUID().toString();
        String secret = UUID.randomUUID().toString();
        sessions.put(secretId, account);
        sessionSecrets.put(secretId, secret);
        JsonObject token = new JsonObject();
        token.addProperty("secret_id", secretId);
        token.addProperty("secret", secret);
        token.addProperty("refresh_token", UUID.randomUUID().toString());
        return wrap("data", token);
    }

    private Reply signedIn(Request r, java.util.function.Supplier<Reply> then) {
        if (r.account() == null) return new Reply(403, wrap("error", new com.google.gson.JsonPrimitive("unauthorized")));
        return then.get();
    }

    // one request at a time: the routes share state (the PubNub stand-in's long polls wait outside)
    private synchronized void serve(HttpExchange exchange) throws IOException {
        // each answer ends its connection (as S3Bucket's do), so that no client keeps one to a
        // stand-in stopped since: a test starts its own on the same port, and the JDK's
        // HttpURLConnection (Glide's and the S3 SDK's under Robolectric) writes an upload's body
        // into a kept-alive connection of the stopped one, which fails the upload
        exchange.getResponseHeaders().set("Connection", "close");
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Media file = "GET".equals(exchange.getRequestMethod()) ? media.get(path) : null;
            if (file != null) {
                exchange.getResponseHeaders().set("Content-Type", file.type());
                exchange.sendResponseHeaders(200, file.bytes().length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(file.bytes());
                }
                return;
            }
            Route route = routes.get(exchange.getRequestMethod() + " " + path);
            if (route == null) {
                reply = new Reply(404, wrap("error", new com.google.gson.JsonPrimitive("not_found")));
            } else {
                byte[] raw = exchange.getRequestBody().readAllBytes();
                String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                JsonObject body = contentType.startsWith("application/x-www-form-urlencoded")
                    ? formToJson(new String(raw, StandardCharsets.UTF_8))
                    : raw.length == 0 ? new JsonObject() : objectOrEmpty(JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)));
                reply = route.handle(new Request(exchange.getRequestMethod(), path,
                    formMap(exchange.getRequestURI().getRawQuery()), body, accountOf(exchange)));
            }
        } catch (RuntimeException e) {
            reply = new Reply(400, wrap("error", new com.google.gson.JsonPrimitive(String.valueOf(e.getMessage()))));
        }
        byte[] out = reply.body() == null ? new byte[0] : gson.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status(), out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Account accountOf(HttpExchange exchange) {
        String secretId = exchange.getRequestHeaders().getFirst("X-Secret-Id");
        if (secretId == null) return null;
        String secret = sessionSecrets.get(secretId);
        return secret != null && secret.equals(exchange.getRequestHeaders().getFirst("X-Secret")) ? sessions.get(secretId) : null;
    }

    private static Map<String, String> formMap(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject formToJson(String raw) {
        JsonObject json = new JsonObject();
        formMap(raw).forEach(json::addProperty);
        return json;
    }

    private static void copyVersion(JsonObject from, String key, JsonObject to, String policy) {
        if (from.has(key)) to.addProperty(policy, from.get(key).getAsInt());
    }

    private static String string(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A body that is not a JSON object (the app sends "" with a like) carries no fields. */
    private static JsonObject objectOrEmpty(JsonElement body) {
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject json = new JsonObject();
        json.add(key, value);
        return json;
    }

    private static com.google.gson.JsonArray error(String code) {
        com.google.gson.JsonArray array = new com.google.gson.JsonArray();
        array.add(wrap("error", new com.google.gson.JsonPrimitive(code)));
        return array;
    }

    /** One page of a list under key, with the pagination meta the app reads (no further page). */
    private static Reply page(String key, com.google.gson.JsonArray items) {
        JsonObject json = wrap(key, items);
        json.add("meta", new JsonObject());
        return ok(json);
    }

    /** A page whose meta counts its list (MetaDto total: the group's members and requests, a courses tab). */
    private static Reply countedPage(String key, com.google.gson.JsonArray items) {
        Reply reply = page(key, items);
        reply.body().getAsJsonObject().getAsJsonObject("meta").addProperty("total", items.size());
        return reply;
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    // message: conversation state and how the app receives it (ConversationDto, FriendDto)
    private final java.util.List<Conversation> conversations = new java.util.concurrent.CopyOnWriteArrayList<>();

    private final class Conversation {
        final long id;
        String name;
        final Account creator;
        final java.util.List<Account> members;
        // rest: the members who archived the chat
        final java.util.Set<Account> archivedBy = ConcurrentHashMap.newKeySet();
        final java.util.List<Message> messages = new java.util.concurrent.CopyOnWriteArrayList<>();
        // member id -> id of the last message that member has read
        final Map<Long, Long> lastRead = new ConcurrentHashMap<>();
        // where its members publish that they are typing and the server its messages (pubnub)
        final String updatesChannel = "conversations." + UUID.randomUUID();

        Conversation(long id, String name, Account creator, java.util.List<Account> members) {
            this.id = id;
            this.name = name;
            this.creator = creator;
            this.members = new java.util.concurrent.CopyOnWriteArrayList<>(members);
        }

        JsonObject toJson(Account viewer) {
            JsonObject json = new JsonObject();
            json.addProperty("id", String.valueOf(id));
            json.addProperty("name", name);
            json.addProperty("standalone", members.size() > 2);
            json.addProperty("leavable", members.size() > 2);
            json.addProperty("locked", false);
            json.addProperty("archived", archivedBy.contains(viewer));
            json.addProperty("updates_channel", updatesChannel);
            json.add("creator", memberJson(creator, viewer));
            com.google.gson.JsonArray memberships = new com.google.gson.JsonArray();
            for (Account member : members) {
                JsonObject membership = new JsonObject();
                membership.add("user", memberJson(member, viewer));
                membership.addProperty("blocked", false);
                membership.addProperty("blockable", member != viewer);
                Long read = lastRead.get(member.id);
                if (read != null) membership.addProperty("last_read_message_id", String.valueOf(read));
                memberships.add(membership);
            }
            json.add("memberships", memberships);
            if (!messages.isEmpty()) json.add("last_message", messages.get(messages.size() - 1).toJson(viewer));
            return json;
        }
    }

    /** A chat message as MessageDto reads it; sent_at is left to the app (its Gson has no date adapter). */
    private final class Message {
        final long id;
        final long conversationId;
        final Account author;
        String content;
        final Message replyTo;
        // rest: a service message's data (action, members); null for a plain one
        JsonObject data;

        Message(long id, long conversationId, Account author, String content, Message replyTo) {
            this.id = id;
            this.conversationId = conversationId;
            this.author = author;
            this.content = content;
            this.replyTo = replyTo;
        }

        JsonObject toJson(Account viewer) {
            JsonObject json = new JsonObject();
            json.addProperty("id", String.valueOf(id));
            json.addProperty("conversation_id", String.valueOf(conversationId));
            json.addProperty("content", content);
            json.addProperty("message_type", data == null ? "plain" : "service");
            if (data != null) json.add("data", data.deepCopy());
            json.add("author", memberJson(author, viewer));
            if (replyTo != null) json.add("reply_to", replyTo.toJson(viewer));
            return json;
        }
    }

    // rest: the media the stand-in's items name (tracks, images, article files), served by path
    private record Media(String type, byte[] bytes) {}

    private final Map<String, Media> media = new ConcurrentHashMap<>();

    /** Serves bytes of this type at the path of this URL (one of url()'s) and returns the URL. */
    private String serveMedia(String mediaUrl, String type, byte[] bytes) {
        media.put(java.net.URI.create(mediaUrl).getPath(), new Media(type, bytes));
        return mediaUrl;
    }

    /** A second of silence as MPEG-1 Layer III: 38 frames of 417 bytes (128 kbit/s, 44.1 kHz, mono) with empty side info. */
    private static byte[] silentMp3() {
        byte[] bytes = new byte[38 * 417];
        for (int frame = 0; frame < 38; frame++) {
            int at = frame * 417;
            bytes[at] = (byte) 0xFF;
            bytes[at + 1] = (byte) 0xFB;
            bytes[at + 2] = (byte) 0x90;
            bytes[at + 3] = (byte) 0xC0;
        }
        return bytes;
    }

    /** A square of one colour in this image format (png, gif). */
    private static byte[] solidImage(String format, int size, java.awt.Color colour) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(colour);
        graphics.fillRect(0, 0, size, size);
        graphics.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, format, out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private Account accountById(long id) {
        return accountsByEmail.values().stream().filter(a -> a.id == id).findFirst().orElse(null);
    }

    // the accounts each account follows (FriendRequestsRepository.Api followUser), by follower id
    private final Map<Long, java.util.Set<Account>> follows = new ConcurrentHashMap<>();

    /**
     * A member as the viewer sees them (FriendDto): "friend" is the relationship to a member the
     * viewer follows or shares a chat with (the directory's message button), is_friend whether the
     * viewer follows them; every other member accepts messages (the profile's message action).
     */
    private JsonObject memberJson(Account member, Account viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("id", member.id);
        json.addProperty("display_name", member.displayName);
        boolean followed = viewer != null && follows.getOrDefault(viewer.id, java.util.Set.of()).contains(member);
        boolean chatting = conversations.stream().anyMatch(c -> c.members.contains(member) && c.members.contains(viewer));
        json.addProperty("relationship", member == viewer ? "self" : followed || chatting ? "friend" : "none");
        json.addProperty("is_friend", followed);
        json.addProperty("accepts_messages", member != viewer);
        json.add("avatar", member.avatar);
        return json;
    }
}
