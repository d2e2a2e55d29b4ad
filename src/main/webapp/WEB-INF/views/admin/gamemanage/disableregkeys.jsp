<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>注册屏蔽字</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>注册屏蔽字</h3>
<fieldset><legend>添加</legend>
	屏蔽字 <input id="badkeys"> <button onclick="post('disableregkeys/insert', {badkeys: $('#badkeys').val()}, done)">添加</button>
</fieldset>
<table border="1"><thead><tr><th>编号</th><th>屏蔽字</th><th>操作</th></tr></thead><tbody id="rows"></tbody></table>
<script>
function load() {
	$.post(ctx + '/disableregkeys/query', function (list) {
		var body = $('#rows').empty();
		$.each(list, function (i, k) {
			body.append($('<tr>').append($('<td>').text(k.id)).append($('<td>').text(k.badkeys))
				.append($('<td>').append($('<button>').text('删除').click(function () { post('disableregkeys/delete', {id: k.id}, done); }))));
		});
	}, 'json');
}
function done(r) { show(r); load(); }
load();
</script>
</body>
</html>
