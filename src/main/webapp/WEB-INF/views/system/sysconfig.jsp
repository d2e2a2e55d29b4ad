<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>联运系统配置</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>联运系统配置</h3>
<table border="1" id="list"><tr><th>联盟</th><th>操作</th></tr></table>
<fieldset><legend>新增联盟配置</legend>
<form id="form" onsubmit="save(); return false">
	联盟ID <input name="unionId" size="5"> 联盟名称 <input name="unionName"> 密钥 <input name="secretKey"> <button>保存</button>
</form>
</fieldset>
<script>
function load() {
	$('#list tr:gt(0)').remove();
	$.getJSON(ctx + '/config/findvalid', function (list) {
		$.each(list, function (i, c) {
			$('#list').append($('<tr>').append($('<td>').text(c.text),
				$('<td>').append($('<button>删除联盟账号</button>').click(function () { removeUnion(c.id); }))));
		});
	});
}
function save() {
	var f = formData('#form');
	post('config/isexist', {unionId: f.unionId, editMode: 'false'}, function (free) {
		if (!free) { alert('该联盟ID已配置'); return; }
		post('config/save', f, function (r) { show(r); $('#form')[0].reset(); load(); });
	});
}
function removeUnion(unionId) {
	if (confirm('删除联盟 ' + unionId + ' 下的所有账号?')) { postJson('config/remove', [{unionId: '' + unionId}], function (r) { show(r); load(); }); }
}
load();
</script>
</body>
</html>
